/*
 * Runs on each layout pass of the decor view, measures how far the visible frame stops short of
 * the window's bottom, and reports only changes.
 */
package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches the activity's window for the soft keyboard: [listener] gets whether it shows and its
 * height each time that changes.
 */
class KeyboardStatusWatcher(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    var listener: ((visible: Boolean, offset: Int) -> Unit)? = null

    private val decorView = activity.window.decorView
    private var keyboardHeight = 0

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val frame = Rect().also { decorView.getWindowVisibleDisplayFrame(it) }
        // A covered part of less than a sixth of the window is a navigation bar, not a keyboard.
        val height = (decorView.height - frame.bottom).takeIf { it > decorView.height / 6 } ?: 0
        // keyboardHeight starts at 0, so nothing is reported before the keyboard first shows. For
        // a 2400 px window with frame bottom 1500, the height is 900, which is above 400, so the
        // listener gets (true, 900).
        if (height != keyboardHeight) {
            keyboardHeight = height
            listener?.invoke(height > 0, height)
        }
    }
}
