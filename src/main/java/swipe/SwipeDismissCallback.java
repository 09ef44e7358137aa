/*
 * View filter that, when the behavior's s accepts the view, moves the view a full width sideways
 * and makes it transparent.
 */
package swipe;

import android.view.View;

import accessibility.ViewFilter;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import view.ViewCompat;
import view.ViewInfo;

public final class SwipeDismissCallback implements ViewFilter {
  public final SwipeDismissBehavior behavior;

  public SwipeDismissCallback(final SwipeDismissBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public final boolean accept(final View view) {
    if (this.behavior.s(view)) {
      // Reading the field initializes ViewCompat.
      final WeakHashMap<View, ViewInfo> viewInfos = ViewCompat.viewInfos;
      final var isRTL = ViewCompat.DirectionImpl.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;

      // True for start-to-end swipes in RTL or end-to-start swipes in LTR, both of which use a
      // negative, leftward offset.
      var dismissingToEnd =
          ((this.behavior.d_3 == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END
              && isRTL)
              || (this.behavior.d_3
              == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START
              && !isRTL));

      final var width = view.getWidth();
      // For example, a 300-pixel-wide view gets -300 in those cases and +300 otherwise.
      final var offset = dismissingToEnd ? -width : width;

      view.offsetLeftAndRight(offset);
      view.setAlpha(0f);
      return true;
    }
    // False means s rejected the view and it was left unchanged.
    return false;
  }
}
