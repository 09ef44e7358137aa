/*
 * View binding for the activity_about layout. inflate builds the layout with no parent and hands
 * it to bind. bind looks up each required child by id in a fixed order and throws at the first one
 * missing; otherwise it wraps the root together with seven child views. The binding keeps no other
 * state, and getRoot returns the root given to bind, which the caller must attach itself.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAboutBinding implements ViewBinding {

    /**
     * The view bind was called with, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    /**
     * The six layout fields and tvVersion are the children kept for callers; card_about,
     * guideline2, image_logo, layout_version and tv_statement are only checked for presence.
     */
    public final ConstraintLayout layoutEula;

    public final ConstraintLayout layoutFeedback;

    public final ConstraintLayout layoutOpenSource;

    public final ConstraintLayout layoutPrivacyPolicy;

    public final ConstraintLayout layoutUpdate;

    public final ConstraintLayout layoutWebsite;

    public final TextView tvVersion;

    /**
     * Stores its arguments as given, with no null checks; only bind guarantees that every field
     * refers to a view found in the layout.
     */
    public ActivityAboutBinding(ConstraintLayout rootView, ConstraintLayout layoutEula, ConstraintLayout layoutFeedback, ConstraintLayout layoutOpenSource, ConstraintLayout layoutPrivacyPolicy, ConstraintLayout layoutUpdate, ConstraintLayout layoutWebsite, TextView tvVersion) {
        this.rootView = rootView;
        this.layoutEula = layoutEula;
        this.layoutFeedback = layoutFeedback;
        this.layoutOpenSource = layoutOpenSource;
        this.layoutPrivacyPolicy = layoutPrivacyPolicy;
        this.layoutUpdate = layoutUpdate;
        this.layoutWebsite = layoutWebsite;
        this.tvVersion = tvVersion;
    }

    public static ActivityAboutBinding bind(View view) {
        // id always holds the id being looked up, so after a failed lookup it names the missing
        // view when the exception message is built.
        int id = R.id.card_about;
        // Views that are not stored are still required: if card_about is absent, bind throws even
        // though no field needs it.
        if (((MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_about)) != null) {
            id = R.id.guideline2;
            if (((Guideline) ViewBindings.findChildViewById(view, R.id.guideline2)) != null) {
                id = R.id.image_logo;
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.image_logo)) != null) {
                    id = R.id.layout_eula;
                    ConstraintLayout layoutEula = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_eula);
                    if (layoutEula != null) {
                        id = R.id.layout_feedback;
                        ConstraintLayout layoutFeedback = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_feedback);
                        if (layoutFeedback != null) {
                            id = R.id.layout_open_source;
                            ConstraintLayout layoutOpenSource = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_open_source);
                            if (layoutOpenSource != null) {
                                id = R.id.layout_privacy_policy;
                                ConstraintLayout layoutPrivacyPolicy = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_privacy_policy);
                                if (layoutPrivacyPolicy != null) {
                                    id = R.id.layout_update;
                                    ConstraintLayout layoutUpdate = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_update);
                                    if (layoutUpdate != null) {
                                        id = R.id.layout_version;
                                        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_version)) != null) {
                                            id = R.id.layout_website;
                                            ConstraintLayout layoutWebsite = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_website);
                                            if (layoutWebsite != null) {
                                                id = R.id.tv_statement;
                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_statement)) != null) {
                                                    id = R.id.tv_version;
                                                    TextView tvVersion = (TextView) ViewBindings.findChildViewById(view, R.id.tv_version);
                                                    if (tvVersion != null) {
                                                        // The root is cast last, so a root that is not a
                                                        // ConstraintLayout fails with ClassCastException
                                                        // only after every child has been found.
                                                        return new ActivityAboutBinding((ConstraintLayout) view, layoutEula, layoutFeedback, layoutOpenSource, layoutPrivacyPolicy, layoutUpdate, layoutWebsite, tvVersion);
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
            }
        }
        // Reached only when a lookup returned null; for example, a layout without layout_feedback
        // gives a message ending in that id's full resource name, of the form
        // package:id/layout_feedback.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityAboutBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false returns the inflated root unattached and without
        // parent layout params.
        return bind(layoutInflater.inflate(R.layout.activity_about, (ViewGroup) null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
