/*
 * Formats chart axis values as whole numbers.
 */
package com.lorratix.myxdu.fragment;

public final class IntegerAxisValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
   @Override
   public final String getFormattedValue(float value) {
      // The cast truncates toward zero: 3.7 gives "3" and -2.5 gives "-2".
      return String.valueOf((int) value);
   }
}
