/*
 * Exposes a WebView and its ProgressBar from a ConstraintLayout root. inflate builds
 * R.layout.activity_web_view, and bind finds the progress bar and then the web view. It constructs
 * the holder only if both exist; otherwise it throws with the missing id's resource name.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressWebView;

  @NonNull
  public final WebView webViewPublic;

  public ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressWebView, @NonNull WebView webViewPublic) {
    this.rootView = rootView;
    this.progressWebView = progressWebView;
    this.webViewPublic = webViewPublic;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree comes back detached because no parent is given, and the caller attaches getRoot().
    return bind(inflater.inflate(R.layout.activity_web_view, null, false));
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // If both children are absent, the error names progress_web_view, the first lookup.
    missingId: {
      id = R.id.progress_web_view;
      ProgressBar progressWebView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressWebView == null) {
        break missingId;
      }

      id = R.id.web_view_public;
      WebView webViewPublic = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewPublic == null) {
        break missingId;
      }

      // A wrong root type shows as ClassCastException only after both lookups pass.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, progressWebView, webViewPublic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
