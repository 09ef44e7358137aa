/*
 * Gives typed access to the splash screen's two images and statement text. inflate builds
 * R.layout.activity_splash and passes it to bind, which looks up five ids in a fixed order and
 * throws on the first one absent. The guideline and logo are required by that check but are not
 * kept as fields, so removing them from the layout breaks bind even though nothing reads them
 * through this class.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSlogan;

  @NonNull
  public final ImageView imageSplash;

  @NonNull
  public final TextView tvStatement;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSlogan, @NonNull ImageView imageSplash,
      @NonNull TextView tvStatement) {
    this.rootView = rootView;
    this.imageSlogan = imageSlogan;
    this.imageSplash = imageSplash;
    this.tvStatement = tvStatement;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree comes back detached, and the caller must attach getRoot()
    // itself.
    return bind(inflater.inflate(R.layout.activity_splash, null, false));
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out here and skips the constructor; id then names that view, so a
    // missing image_logo reports com.lorratix.myxdu:id/image_logo.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_slogan;
      ImageView imageSlogan = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSlogan == null) {
        break missingId;
      }

      id = R.id.image_splash;
      ImageView imageSplash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSplash == null) {
        break missingId;
      }

      id = R.id.tv_statement;
      TextView tvStatement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatement == null) {
        break missingId;
      }

      // The root cast happens only after all five views are found, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imageSlogan, imageSplash,
          tvStatement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
