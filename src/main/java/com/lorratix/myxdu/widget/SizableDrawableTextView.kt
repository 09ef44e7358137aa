/*
 * A text view that reads a width and height for each of its four relative compound drawables from
 * XML and resizes those drawables once, in the constructor. Sizes left out of the XML default to
 * 0. When both sizes are 0, setDrawableSize keeps the intrinsic size; when only one side is 0, it
 * fills that side from the drawable's aspect ratio. The drawables are then set again with
 * setCompoundDrawables, which uses their bounds as they stand.
 */
package com.lorratix.myxdu.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lorratix.myxdu.R

class SizableDrawableTextView : AppCompatTextView {
    private var startWidth: Int = 0
    private var startHeight: Int = 0

    private var topWidth: Int = 0
    private var topHeight: Int = 0

    private var endWidth: Int = 0
    private var endHeight: Int = 0

    private var bottomWidth: Int = 0
    private var bottomHeight: Int = 0

    /**
     * Only this two-argument constructor exists, so the view is built through layout inflation;
     * getDimensionPixelOffset truncates each size to whole pixels.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SizableDrawableTextView)
        startWidth = array.getDimensionPixelOffset(R.styleable.SizableDrawableTextView_startWidth,
                0)
        startHeight = array.getDimensionPixelOffset(R.styleable.SizableDrawableTextView_startHeight,
                0)
        topWidth = array.getDimensionPixelOffset(R.styleable.SizableDrawableTextView_topWidth,
                0)
        topHeight = array.getDimensionPixelOffset(R.styleable.SizableDrawableTextView_topHeight,
                0)
        endWidth = array.getDimensionPixelOffset(R.styleable.SizableDrawableTextView_endWidth,
                0)
        endHeight = array.getDimensionPixelOffset(R.styleable.SizableDrawableTextView_endHeight,
                0)
        bottomWidth = array.getDimensionPixelOffset(R.styleable.SizableDrawableTextView_bottomWidth,
                0)
        bottomHeight = array.getDimensionPixelOffset(R.styleable.SizableDrawableTextView_bottomHeight,
                0)
        // The TypedArray is recycled once all eight values are read and must not be used
        // afterwards.
        array.recycle()
        // Indexes 0 to 3 of compoundDrawablesRelative are start, top, end and bottom; empty slots
        // are null and setDrawableSize returns on them.
        setDrawableSize(compoundDrawablesRelative[0], startWidth, startHeight)
        setDrawableSize(compoundDrawablesRelative[1], topWidth, topHeight)
        setDrawableSize(compoundDrawablesRelative[2], endWidth, endHeight)
        setDrawableSize(compoundDrawablesRelative[3], bottomWidth, bottomHeight)
        setCompoundDrawables(compoundDrawablesRelative[0],
                compoundDrawablesRelative[1],
                compoundDrawablesRelative[2],
                compoundDrawablesRelative[3])
    }

    companion object {
        /**
         * 设置drawable大小
         *
         * @param drawable drawable
         * @param width width
         * @param height height
         */
        fun setDrawableSize(drawable: Drawable?, width: Int, height: Int) {
            if (drawable == null) {
                return
            }
            // Height over width taken from the intrinsic size before the bounds change; for
            // example, a 48 wide by 24 high icon gives 0.5.
            val ratio = drawable.intrinsicHeight.toDouble() / drawable.intrinsicWidth
            // If width and height are both 0, the drawable keeps its intrinsic size.
            if (width == 0 && height == 0) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                return
            }
            // The requested sizes are applied as given; the checks below fill in a side left at 0.
            drawable.setBounds(0, 0, width, height)
            val bounds = drawable.bounds
            //至少设置了宽度或高度
            if (bounds.right != 0 || bounds.bottom != 0) {
                //仅设置了高度,自动设置宽度
                if (bounds.right == 0) {
                    // Example: height 12 and ratio 0.5 give width 12 / 0.5 = 24.
                    bounds.right = (bounds.bottom / ratio).toInt()
                    drawable.bounds = bounds
                }
                //仅设置了宽度,自动设置高度
                if (bounds.bottom == 0) {
                    // Example: width 48 and ratio 0.5 give height 48 * 0.5 = 24.
                    bounds.bottom = (bounds.right * ratio).toInt()
                    drawable.bounds = bounds
                }
            }
        }
    }
}
