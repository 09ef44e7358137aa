/*
 * Click listener for WaterActivity; each click refreshes the view model with the activity's
 * accountId as read at that moment, so a later change to that field is picked up.
 */
package com.lorratix.myxdu.activity;

import android.view.View;

public final class WaterRechargeClickListener implements View.OnClickListener {
    public final WaterActivity activity;

    public WaterRechargeClickListener(WaterActivity waterActivity) {
        this.activity = waterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultIndex = WaterActivity.DEFAULT_INDEX;
        WaterActivity waterActivity = this.activity;
        waterActivity.getViewModel().refresh(waterActivity.accountId);
    }
}
