// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): the base of the chart views. A
// chart keeps the data and settings it is given and draws them plainly when invalidated.
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

abstract class Chart<T : ChartData<*>>(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** The data drawn; nothing is drawn until it is set. */
    lateinit var data: T

    val description = Description()
    val legend = Legend()
    val animator = ChartAnimator()
    val viewPortHandler = ViewPortHandler()

    private var touchEnabled = true
    private var extraBottomOffset = 0f

    /**
     * Until data is set the chart draws nothing, where MPAndroidChart shows its no-data text
     * instead.
     */
    protected val hasData get() = this::data.isInitialized

    /**
     * Only decides whether touches are taken, since this stub has no gestures or highlighting,
     * which MPAndroidChart's touch handling provides.
     */
    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    /** Extra room below the content, in dp. */
    fun setExtraBottomOffset(offset: Float) {
        extraBottomOffset = offset
        updateContentRect()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateContentRect()
    }

    private fun updateContentRect() {
        viewPortHandler.setContent(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            height - paddingBottom - Utils.convertDpToPixel(extraBottomOffset)
        )
    }

    /** A chart that does not take touches leaves them to its parent. */
    override fun onTouchEvent(event: MotionEvent): Boolean = touchEnabled && super.onTouchEvent(event)
}
