/*
 * Dialog button listener whose constructor takes an int code without keeping it; onClick takes no
 * action for any button.
 */
package com.lorratix.myxdu.activity;

import android.content.DialogInterface;

public final class CodedDialogClickListener implements DialogInterface.OnClickListener {
    public CodedDialogClickListener(int code) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
