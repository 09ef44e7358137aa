// Stand-in for the WaterMarkView library (renamed here to me.aurelion.x.ui.view.watermark): a view
// that tiles its text lines, rotated, over its whole area. The texts are shared by all watermark views.
package me.aurelion.x.ui.view.watermark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.hypot

class WaterMarkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    companion object {
        /** The text lines drawn by every watermark view. */
        @JvmField
        var mText: Array<String> = emptyArray()
    }

    /** Whether the view was added over a window by the watermark manager. */
    var isAdd = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var degrees = 0
    private var dx = 0
    private var dy = 0

    fun setDegrees(degrees: Int) {
        this.degrees = degrees
        invalidate()
    }

    fun setTextSize(size: Int) {
        paint.textSize = size.toFloat()
        invalidate()
    }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /** Horizontal gap between two copies of the text block. */
    fun setDx(dx: Int) {
        this.dx = dx
        invalidate()
    }

    /** Vertical gap between two copies of the text block. */
    fun setDy(dy: Int) {
        this.dy = dy
        invalidate()
    }

    fun setAlign(align: Paint.Align) {
        paint.textAlign = align
        invalidate()
    }

    /** Sets the lines drawn by all watermark views. */
    fun setText(vararg text: String) {
        mText = arrayOf(*text)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val lines = mText
        if (lines.isEmpty() || width == 0 || height == 0) return
        val lineHeight = paint.fontSpacing
        val blockWidth = lines.maxOf { paint.measureText(it) } + dx
        val blockHeight = lineHeight * lines.size + dy
        // Tiles a square wide enough to still cover the view once rotated about its centre.
        val reach = hypot(width.toFloat(), height.toFloat())
        canvas.save()
        canvas.rotate(degrees.toFloat(), width / 2f, height / 2f)
        var y = (height - reach) / 2
        while (y < (height + reach) / 2) {
            var x = (width - reach) / 2
            while (x < (width + reach) / 2) {
                lines.forEachIndexed { i, line -> canvas.drawText(line, x, y + lineHeight * (i + 1), paint) }
                x += blockWidth
            }
            y += blockHeight
        }
        canvas.restore()
    }
}
