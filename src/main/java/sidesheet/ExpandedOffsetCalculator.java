/*
 * Computes a non-negative expanded offset from sheet fields.
 */
package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ExpandedOffsetCalculator extends OffsetCalculator {
  public final SideSheetBehavior<? extends View> sheet;

  public ExpandedOffsetCalculator(final SideSheetBehavior<? extends View> sheet) {
    this.sheet = sheet;
  }

  public final int getExpandedOffset() {
    // Subtracts l and n from m and clamps at zero: 100 - 20 - 30 gives 50, but 10 - 20 - 0 gives
    // 0.
    return Math.max(0, this.sheet.m - this.sheet.l - this.sheet.n);
  }
}
