/*
 * Holds typed references to the views of the physics-experiment summary card, whose layout root is
 * a MaterialCardView. An instance comes either from inflate, which inflates the layout with no
 * parent and passes it to bind, or from calling bind on a hierarchy the caller already has. bind
 * looks up each required child by ID in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find, so this class and the layout must change together. getRoot returns the
 * card for the caller to place.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;
import com.lorratix.myxdu.widget.SizableDrawableTextView;

import androidx.viewbinding.ViewBinding;

public final class SummaryComponentPhysicsExperimentBinding implements ViewBinding {
    public final MaterialCardView root;
    /**
     * A ConstraintLayout Group, so setting its visibility applies to every view it references.
     */
    public final Group groupInfo;
    public final Group groupTips;
    public final TextView physicsExperimentCount;
    public final TextView physicsExperimentName;
    public final SizableDrawableTextView physicsExperimentPlace;
    public final SizableDrawableTextView physicsExperimentTeacher;
    public final SizableDrawableTextView physicsExperimentTime;

    /**
     * Several arguments share a type, so a swapped argument in the call from bind would still
     * compile; keep the order the same as the field order.
     */
    public SummaryComponentPhysicsExperimentBinding(MaterialCardView materialCardView, Group group, Group group2, TextView textView, TextView textView2, SizableDrawableTextView sizableDrawableTextView, SizableDrawableTextView sizableDrawableTextView2, SizableDrawableTextView sizableDrawableTextView3) {
        this.root = materialCardView;
        this.groupInfo = group;
        this.groupTips = group2;
        this.physicsExperimentCount = textView;
        this.physicsExperimentName = textView2;
        this.physicsExperimentPlace = sizableDrawableTextView;
        this.physicsExperimentTeacher = sizableDrawableTextView2;
        this.physicsExperimentTime = sizableDrawableTextView3;
    }

    public static SummaryComponentPhysicsExperimentBinding bind(View view) {
        // i is set to each ID just before that ID is looked up, so when a check fails it still
        // holds the missing one; for example, if physics_experiment_place is absent, i equals
        // R.id.physics_experiment_place and the exception names that resource.
        int i = R.id.component_title;
        // The title, the guideline and the tips text must exist for bind to succeed, but none of
        // them is kept in the binding.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.component_title);
        if (textView != null) {
            i = R.id.group_physics_experiment_info;
            Group group = (Group) ViewBindings.findChildViewById(view, R.id.group_physics_experiment_info);
            if (group != null) {
                i = R.id.group_physics_experiment_tips;
                Group group2 = (Group) ViewBindings.findChildViewById(view, R.id.group_physics_experiment_tips);
                if (group2 != null) {
                    i = R.id.guideline;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline);
                    if (guideline != null) {
                        i = R.id.physics_experiment_count;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.physics_experiment_count);
                        if (textView2 != null) {
                            i = R.id.physics_experiment_name;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.physics_experiment_name);
                            if (textView3 != null) {
                                i = R.id.physics_experiment_place;
                                SizableDrawableTextView sizableDrawableTextView = (SizableDrawableTextView) ViewBindings.findChildViewById(view, R.id.physics_experiment_place);
                                if (sizableDrawableTextView != null) {
                                    i = R.id.physics_experiment_teacher;
                                    SizableDrawableTextView sizableDrawableTextView2 = (SizableDrawableTextView) ViewBindings.findChildViewById(view, R.id.physics_experiment_teacher);
                                    if (sizableDrawableTextView2 != null) {
                                        i = R.id.physics_experiment_time;
                                        SizableDrawableTextView sizableDrawableTextView3 = (SizableDrawableTextView) ViewBindings.findChildViewById(view, R.id.physics_experiment_time);
                                        if (sizableDrawableTextView3 != null) {
                                            i = R.id.physics_experiment_tips;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.physics_experiment_tips);
                                            if (textView4 != null) {
                                                // The cast needs the passed view to be a
                                                // MaterialCardView itself, not merely to contain
                                                // one; any other root type throws ClassCastException
                                                // here.
                                                return new SummaryComponentPhysicsExperimentBinding((MaterialCardView) view, group, group2, textView2, textView3, sizableDrawableTextView, sizableDrawableTextView2, sizableDrawableTextView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the numeric ID into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SummaryComponentPhysicsExperimentBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the inflated card is attached to nothing, and
        // the caller must add getRoot() to a container itself.
        return bind(layoutInflater.inflate(R.layout.summary_component_physics_experiment, (ViewGroup) null, false));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
