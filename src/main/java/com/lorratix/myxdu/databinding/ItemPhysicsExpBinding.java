/*
 * Binds item_physics_exp, a card listing an experiment's name, score, time, place, teacher and
 * page. bind looks up seven children in a fixed order. It stores four SizableDrawableTextViews and
 * two TextViews, and checks only that the Guideline is present. A binding is returned only when
 * all seven exist; otherwise a NullPointerException names the first missing id.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;
import com.lorratix.myxdu.widget.SizableDrawableTextView;

public final class ItemPhysicsExpBinding implements ViewBinding {
    public final TextView expName;
    /**
     * expPage, expPlace, expTeacher and expTime are typed SizableDrawableTextView. The views at
     * those ids must be that class, or the cast in bind fails with ClassCastException.
     */
    public final SizableDrawableTextView expPage;
    public final SizableDrawableTextView expPlace;
    public final TextView expScore;
    public final SizableDrawableTextView expTeacher;
    public final SizableDrawableTextView expTime;
    public final MaterialCardView rootView;

    public ItemPhysicsExpBinding(MaterialCardView rootView, TextView expName, SizableDrawableTextView expPage, SizableDrawableTextView expPlace, TextView expScore, SizableDrawableTextView expTeacher, SizableDrawableTextView expTime) {
        this.rootView = rootView;
        this.expName = expName;
        this.expPage = expPage;
        this.expPlace = expPlace;
        this.expScore = expScore;
        this.expTeacher = expTeacher;
        this.expTime = expTime;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemPhysicsExpBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_physics_exp, null, false));
    }

    public static ItemPhysicsExpBinding bind(View rootView) {
        // i always names the lookup under way. If the first six are found but guideline is absent,
        // i is R.id.guideline at the throw.
        int i = R.id.exp_name;
        TextView expName = (TextView) ViewBindings.findChildViewById(rootView, R.id.exp_name);
        if (expName != null) {
            i = R.id.exp_page;
            SizableDrawableTextView expPage = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.exp_page);
            if (expPage != null) {
                i = R.id.exp_place;
                SizableDrawableTextView expPlace = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.exp_place);
                if (expPlace != null) {
                    i = R.id.exp_score;
                    TextView expScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.exp_score);
                    if (expScore != null) {
                        i = R.id.exp_teacher;
                        SizableDrawableTextView expTeacher = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.exp_teacher);
                        if (expTeacher != null) {
                            i = R.id.exp_time;
                            SizableDrawableTextView expTime = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.exp_time);
                            if (expTime != null) {
                                i = R.id.guideline;
                                // bind requires the guideline but does not store it. Removing it
                                // from the layout makes every bind fail, even though no field uses
                                // it.
                                if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline)) != null) {
                                    // The card cast happens last, after all seven lookups succeed.
                                    return new ItemPhysicsExpBinding((MaterialCardView) rootView, expName, expPage, expPlace, expScore, expTeacher, expTime);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders i as package:id/name. For example, the message ends in
        // id/exp_teacher when only the teacher view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
