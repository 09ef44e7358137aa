/*
 * Page transformer for the course details pager.
 */
package com.lorratix.myxdu.summary.component.course.details

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Shrinks and fades the course cards beside the one in the middle of the pager.
 */
class CoursePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        // At offset 0.5 a page is drawn at 0.95 size and 0.8 alpha; from offset 1 on, it is drawn
        // at 0.9 and 0.6.
        val scale = 1f - 0.1f * offset
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1f - 0.4f * offset
    }
}
