/*
 * Hands every touch on the view to the fragment's `gHandler`.
 */
package com.lorratix.myxdu.fragment

import android.view.MotionEvent
import android.view.View

class SportsScoreTouchForwarder(val fragment: SportsScoreFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Its return value decides whether the event counts as consumed.
        return fragment.gHandler.onTouchEvent(event)
    }
}
