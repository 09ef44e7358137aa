/*
 * Mutable header settings, each zero or transparent until set: one colour, four paddings and an
 * item margin.
 */
package app.ui.style

import android.graphics.Color

/**
 * Background and padding of the week bar, and the space between two weeks.
 */
class HeaderStyle {
    var backgroundColor: Int = Color.TRANSPARENT
    var paddingStart: Int = 0
    var paddingTop: Int = 0
    var paddingEnd: Int = 0
    var paddingBottom: Int = 0
    var itemMarginStart: Int = 0
}
