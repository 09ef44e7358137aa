/*
 * Abstract DialogFragment base that passes its layout id to the DialogFragment constructor and
 * adds no state of its own.
 */
package com.lorratix.myxdu.base.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingFragment<T extends ViewBinding> extends DialogFragment {
    public BaseBindingFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onDestroy() {
        // Only the inherited handling.
        super.onDestroy();
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        return super.onCreateDialog(bundle);
    }
}
