/*
 * Binds the week summary layout, whose root is a single TextView, so bind has no children to look
 * up.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class SummaryComponentWeekBinding implements ViewBinding {
    public final TextView root;

    public SummaryComponentWeekBinding(TextView textView) {
        this.root = textView;
    }

    /**
     * A null view throws NullPointerException with the message "rootView", and a view that is not
     * a TextView fails the cast with ClassCastException.
     */
    public static SummaryComponentWeekBinding bind(View view) {
        if (view != null) {
            return new SummaryComponentWeekBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }

    public static SummaryComponentWeekBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.summary_component_week, (ViewGroup) null, false));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
