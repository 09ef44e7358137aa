/*
 * Holds the section column's width, 40 dp in pixels fixed at construction, along with its text
 * style and its label builder, which defaults to plain digits.
 */
package com.lorratix.timetableview.config

import android.content.res.Resources
import app.ui.style.TextStyle

/**
 * The column of section numbers at the left of the timetable.
 */
class SectionBarStyleConfig {
    var width: Int = (40 * Resources.getSystem().displayMetrics.density).toInt()
    var textStyle: TextStyle = TextStyle()
    var textBuilder: (Int) -> CharSequence = { section -> section.toString() }
}
