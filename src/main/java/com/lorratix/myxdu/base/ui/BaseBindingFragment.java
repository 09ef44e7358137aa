package com.lorratix.myxdu.base.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.n_2;

import f2.a_2;

/**
 * Base fragment parameterised by its view binding type; the layout id goes straight to the
 * superclass.
 */
public abstract class BaseBindingFragment<T extends a_2> extends n_2 {
    public BaseBindingFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void G() {
        // Sets the inherited G flag before returning.
        G = true;
    }

    @Override
    public final Dialog e0(Bundle bundle) {
        // Only delegates, and is final so subclasses cannot change dialog creation.
        return super.e0(bundle);
    }
}
