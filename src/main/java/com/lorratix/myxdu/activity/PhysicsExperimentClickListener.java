/*
 * Click listener bound to a PhysicsExperimentActivity; every click asks the activity's view model
 * to refresh, and the clicked view is ignored.
 */
package com.lorratix.myxdu.activity;

import android.view.View;

public final class PhysicsExperimentClickListener implements View.OnClickListener {
    public final PhysicsExperimentActivity activity;

    public PhysicsExperimentClickListener(PhysicsExperimentActivity physicsExperimentActivity) {
        this.activity = physicsExperimentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.getViewModel().refresh();
    }
}
