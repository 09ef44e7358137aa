/*
 * Binds the profile screen's layout, exposing the avatar, the sex icon, six option row layouts,
 * three info chips and the name text. inflate builds the tree without a parent, and bind then
 * looks up twenty-two children in a fixed order. The first absent child ends the search, and its
 * resource name goes into a NullPointerException. The three cards, the guideline, the banner and
 * the five row icons must exist but are not kept as fields.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentMeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView avatarImage;

  public final ImageView sexIcon;

  /**
   * Each of these six row layouts is a separate child lookup in bind. A row missing from the
   * layout stops binding at that row's id.
   */
  public final ConstraintLayout layoutAbout;

  public final ConstraintLayout layoutBind;

  public final ConstraintLayout layoutDonate;

  public final ConstraintLayout layoutExit;

  public final ConstraintLayout layoutSettings;

  public final ConstraintLayout layoutShare;

  /**
   * The chip lookups come after all the icons, so a missing icon is reported before any missing
   * chip.
   */
  public final Chip studentCollegeChip;

  public final Chip studentIdChip;

  public final Chip studentMajorChip;

  public final TextView studentNameText;

  /**
   * Takes the twelve exposed views in field order after the root. No nulls are rejected here; that
   * check happens only in bind.
   */
  public FragmentMeBinding(ConstraintLayout rootView,
      ShapeableImageView avatarImage, ImageView sexIcon,
      ConstraintLayout layoutAbout, ConstraintLayout layoutBind,
      ConstraintLayout layoutDonate, ConstraintLayout layoutExit,
      ConstraintLayout layoutSettings, ConstraintLayout layoutShare,
      Chip studentCollegeChip, Chip studentIdChip,
      Chip studentMajorChip, TextView studentNameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.sexIcon = sexIcon;
    this.layoutAbout = layoutAbout;
    this.layoutBind = layoutBind;
    this.layoutDonate = layoutDonate;
    this.layoutExit = layoutExit;
    this.layoutSettings = layoutSettings;
    this.layoutShare = layoutShare;
    this.studentCollegeChip = studentCollegeChip;
    this.studentIdChip = studentIdChip;
    this.studentMajorChip = studentMajorChip;
    this.studentNameText = studentNameText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentMeBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML are not turned into LayoutParams,
    // and the returned root is not attached anywhere.
    return bind(inflater.inflate(R.layout.fragment_me, null, false));
  }

  public static FragmentMeBinding bind(View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // The three cards are checked first. If any one is absent, bind stops here, before the root
      // cast below is reached.
      id = R.id.card_view_me_exit;
      MaterialCardView cardViewMeExit = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewMeExit == null) {
        break missingId;
      }

      id = R.id.card_view_me_options_1;
      MaterialCardView cardViewMeOptions1 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewMeOptions1 == null) {
        break missingId;
      }

      id = R.id.card_view_me_options_2;
      MaterialCardView cardViewMeOptions2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewMeOptions2 == null) {
        break missingId;
      }

      // The root cast sits between lookups. With a root that is not a ConstraintLayout, the
      // ClassCastException arises only after the three cards were found, while a missing card
      // still wins as a NullPointerException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // A layout helper that bind requires but does not keep.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The banner image is required, yet no field stores it.
      id = R.id.image_me_banner;
      ImageView imageMeBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMeBanner == null) {
        break missingId;
      }

      id = R.id.image_sex;
      ImageView sexIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.layout_about;
      ConstraintLayout layoutAbout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_bind;
      ConstraintLayout layoutBind = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBind == null) {
        break missingId;
      }

      id = R.id.layout_donate;
      ConstraintLayout layoutDonate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDonate == null) {
        break missingId;
      }

      id = R.id.layout_exit;
      ConstraintLayout layoutExit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      ConstraintLayout layoutSettings = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.layout_share;
      ConstraintLayout layoutShare = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // The five row icons come next; none is exposed, but each must exist.
      id = R.id.me_about_icon;
      ImageView meAboutIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meAboutIcon == null) {
        break missingId;
      }

      id = R.id.me_bind_icon;
      ImageView meBindIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meBindIcon == null) {
        break missingId;
      }

      id = R.id.me_donate_icon;
      ImageView meDonateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meDonateIcon == null) {
        break missingId;
      }

      id = R.id.me_settings_icon;
      ImageView meSettingsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meSettingsIcon == null) {
        break missingId;
      }

      id = R.id.me_share_icon;
      ImageView meShareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meShareIcon == null) {
        break missingId;
      }

      id = R.id.student_college;
      Chip studentCollegeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (studentCollegeChip == null) {
        break missingId;
      }

      id = R.id.student_id;
      Chip studentIdChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (studentIdChip == null) {
        break missingId;
      }

      id = R.id.student_major;
      Chip studentMajorChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (studentMajorChip == null) {
        break missingId;
      }

      // Checked last, so bind reaches this only when all twenty-one earlier ids resolved.
      id = R.id.student_name;
      TextView studentNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (studentNameText == null) {
        break missingId;
      }

      // rootLayout is the same object as rootView, already cast above.
      return new FragmentMeBinding(rootLayout, avatarImage, sexIcon, layoutAbout,
          layoutBind, layoutDonate, layoutExit, layoutSettings, layoutShare, studentCollegeChip,
          studentIdChip, studentMajorChip, studentNameText);
    }
    // id still holds the last value assigned before the break, so the message names exactly the
    // view that failed. Example: with only image_sex missing, the six lookups before it succeed
    // and the message ends in id/image_sex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
