/*
 * Applies a stored state to the sheet's view through t, passing false.
 */
package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class StateSettleRunnable implements Runnable {
    public final SideSheetBehavior sheet;
    public final int state;

    public StateSettleRunnable(final SideSheetBehavior sheet, final int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public final void run() {
        final var sheetView = (View) this.sheet.o.get();
        // o.get() can return null by the time a posted run happens, and then nothing is done.
        if (sheetView != null) {
            this.sheet.t(sheetView, this.state, false);
        }
    }
}
