/*
 * Dialog button listener whose onClick ignores both the dialog and the button pressed.
 */
package com.lorratix.myxdu.activity;

import android.content.DialogInterface;

public final class IgnoreDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
