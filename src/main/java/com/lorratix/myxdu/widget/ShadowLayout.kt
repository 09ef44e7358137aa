/*
 * FrameLayout that paints a white rounded rectangle with a shadow under its children. The shadow
 * colour can be changed at run time through shadowConfig, and the fixed padding keeps the shadow
 * inside the view's bounds.
 */
package com.lorratix.myxdu.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that draws a soft rounded shadow behind its content. The padding leaves room for the
 * shadow on every side.
 */
class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    private val shadowRadius = 4 * density
    private val cornerRadius = 8 * density
    private val rect = RectF()

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(shadowRadius, 0f, shadowRadius / 2, 0x33000000)
    }

    /** The shadow's colour: set with [ShadowConfig.glowColor], applied by [ShadowConfig.build]. */
    val shadowConfig = ShadowConfig()

    inner class ShadowConfig {
        private var glowColor = 0x33000000

        fun glowColor(color: Int) = apply { glowColor = color }

        fun build() {
            shadowPaint.setShadowLayer(shadowRadius, 0f, shadowRadius / 2, glowColor)
            invalidate()
        }
    }

    init {
        setWillNotDraw(false)
        // Example: at density 2 the shadow radius is 8 px, so every side gets 12 px of padding;
        // this replaces any padding set in XML.
        val inset = (shadowRadius * 1.5f).toInt()
        setPadding(inset, inset, inset, inset)
    }

    override fun dispatchDraw(canvas: Canvas) {
        rect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        // The rectangle is drawn before the children, so they paint over it and only the shadow
        // shows around them.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint)
        super.dispatchDraw(canvas)
    }
}
