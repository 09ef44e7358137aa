// Stand-in for the WaterMarkView library's manager (renamed here to package watermark): lays watermark
// views over the windows of an activity, on top of what is already shown there.
package watermark

import android.app.Activity
import android.graphics.PixelFormat
import android.view.WindowManager
import me.aurelion.x.ui.view.watermark.WaterMarkView

object WaterMarkManager {

    /** The window manager each laid view was added to. */
    private val windowManagers = HashMap<WaterMarkView, WindowManager>()

    /** The views now laid over a window; removing one takes it off its window. */
    val waterMarkViews: MutableList<WaterMarkView> = object : ArrayList<WaterMarkView>() {
        override fun remove(element: WaterMarkView): Boolean {
            windowManagers.remove(element)?.removeView(element)
            element.isAdd = false
            return super.remove(element)
        }
    }

    /** Styles [view] with the current look and adds it, untouchable, over the top window of [activity]. */
    fun addWaterMark(view: WaterMarkView, activity: Activity) {
        (WaterMarkHolder.watermark ?: WaterMark.config)?.let { look ->
            view.setDegrees(look.paintAngle)
            view.setTextColor(look.backgroundColor)
            view.setTextSize(look.textSize)
            view.setDx(look.columnWidth)
            view.setDy(look.rowHeight)
            view.setAlign(look.paintAlign)
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        activity.windowManager.addView(view, params)
        windowManagers[view] = activity.windowManager
        view.isAdd = true
        waterMarkViews.add(view)
    }
}
