/*
 * Binds a layout whose root is itself a single TextView, with no children to look up.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class SummaryComponentHitokotoBinding implements ViewBinding {
    public final TextView rootText;

    public SummaryComponentHitokotoBinding(TextView textView) {
        this.rootText = textView;
    }

    public static SummaryComponentHitokotoBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.summary_component_hitokoto, null, false));
    }

    /**
     * The only check is that rootView is non-null. A null root throws NullPointerException with
     * the message rootView, and a root that is not a TextView throws ClassCastException.
     */
    public static SummaryComponentHitokotoBinding bind(View rootView) {
        if (rootView != null) {
            return new SummaryComponentHitokotoBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }


    @Override
    public final View getRoot() {
        return this.rootText;
    }
}
