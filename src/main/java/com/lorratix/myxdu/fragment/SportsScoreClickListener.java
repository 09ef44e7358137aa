/*
 * On a click, reloads the sports score through the held fragment's view model, using the user ID
 * that the fragment provides.
 */
package com.lorratix.myxdu.fragment;

import android.view.View;

public final class SportsScoreClickListener implements View.OnClickListener {
   public final SportsScoreFragment fragment;

    @Override
   public final void onClick(View view) {
      SportsScoreFragment.Factory companion = SportsScoreFragment.Companion;
      SportsScoreFragment fragment = this.fragment;
      fragment.getViewModel().loadScore(fragment.getUserId());
   }

   public SportsScoreClickListener(SportsScoreFragment fragment) {
      this.fragment = fragment;
   }
}
