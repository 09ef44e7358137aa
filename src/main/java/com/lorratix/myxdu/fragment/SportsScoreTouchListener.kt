/*
 * Passes each touch event to the fragment's `gHandler` unchanged.
 */
package com.lorratix.myxdu.fragment

import android.view.MotionEvent
import android.view.View

class SportsScoreTouchListener(val fragment: SportsScoreFragment) : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        // Returning the handler's result lets it decide whether the view consumes the touch.
        return fragment.gHandler.onTouchEvent(motionEvent)
    }
}
