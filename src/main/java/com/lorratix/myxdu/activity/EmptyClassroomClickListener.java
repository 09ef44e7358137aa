/*
 * Click listener bound to an EmptyClassroomActivity; onClick reads the activity's buildings
 * collection and returns at once when it is empty, with no further action.
 */
package com.lorratix.myxdu.activity;

import android.view.View;

public final class EmptyClassroomClickListener implements View.OnClickListener {
    public final EmptyClassroomActivity activity;

    public EmptyClassroomClickListener(EmptyClassroomActivity emptyClassroomActivity) {
        this.activity = emptyClassroomActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.activity.buildings.isEmpty()) {
            return;
        }
    }
}
