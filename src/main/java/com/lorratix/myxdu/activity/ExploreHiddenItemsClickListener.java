/*
 * Click listener bound to an ExploreHiddenItemsActivity; every click asks the activity's view
 * model to refresh, and the clicked view is ignored.
 */
package com.lorratix.myxdu.activity;

import android.view.View;

public final class ExploreHiddenItemsClickListener implements View.OnClickListener {
    public final ExploreHiddenItemsActivity activity;

    public ExploreHiddenItemsClickListener(ExploreHiddenItemsActivity exploreHiddenItemsActivity) {
        this.activity = exploreHiddenItemsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.getViewModel().refresh();
    }
}
