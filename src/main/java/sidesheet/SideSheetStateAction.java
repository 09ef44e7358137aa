/*
 * View filter that requests a side sheet state change. It rejects states 1 and 2. Otherwise it
 * applies the state through a StateSettleRunnable when the sheet's o yields a view, or hands it to
 * s when it does not.
 */
package sidesheet;

import android.view.View;

import accessibility.ViewFilter;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.WeakHashMap;

import app.util.StringUtils;
import view.ViewCompat;
import view.ViewInfo;

public final class SideSheetStateAction implements ViewFilter {
    public final SideSheetBehavior sheet;
    public final int state;

    public SideSheetStateAction(
            final SideSheetBehavior sheet,
            final int state) {

        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public final boolean accept(final View view) {
        var actualState = this.state;
        // States 1 and 2 are refused, with messages such as "STATE_DRAGGING should not be set
        // externally."
        if (actualState == 1 || actualState == 2) {
            throw new IllegalArgumentException(StringUtils.appendBoth(
                    new StringBuilder().append("STATE_"),
                    actualState == 1 ? "DRAGGING" : "SETTLING",
                    " should not be set externally.")
            );
        } else {
            var it = this.sheet.o;
            if (it != null && it.get() != null) {
                final var currentView = (View) this.sheet.o.get();
                final var runnable = new StateSettleRunnable(this.sheet, this.state);
                final var parent = currentView.getParent();
                final boolean isLaidOut;
                // The runnable is posted, so it runs after the pending layout, only when the
                // parent has requested layout and the view is already laid out; in every other
                // case it runs at once during this call.
                if (parent != null && parent.isLayoutRequested()) {
                    // Reading the field initializes ViewCompat.
                    final WeakHashMap<View, ViewInfo> viewInfos = ViewCompat.viewInfos;
                    isLaidOut = ViewCompat.LayoutImpl.isLaidOut(currentView);
                } else {
                    isLaidOut = false;
                }
                if (isLaidOut) {
                    currentView.post(runnable);
                } else {
                    runnable.run();
                }
            } else {
                this.sheet.s(this.state);
            }

            // Returns true whenever no exception was thrown.
            return true;
        }
    }
}
