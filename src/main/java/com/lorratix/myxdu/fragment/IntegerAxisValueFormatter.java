package com.lorratix.myxdu.fragment;

public final class IntegerAxisValueFormatter extends chart.FloatLabelFormatter {
   @Override
   public final String format(float value) {
      // The cast truncates toward zero, so 3.9 becomes "3" and -2.7 becomes "-2".
      return String.valueOf((int) value);
   }
}
