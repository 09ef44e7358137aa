package com.lorratix.myxdu.summary.component.course

import android.view.View

/**
 * Click handler for course summary items; it does nothing with the clicked view.
 */
object CourseSummaryOnClickListener : (View) -> Unit {
    // Default listener: clicks are ignored
    override fun invoke(view: View) {
    }
}
