/*
 * Holds the colour drawn behind the grid, transparent until set.
 */
package app.ui.style

import android.graphics.Color

/**
 * Background of the timetable grid.
 */
class BackgroundStyle {
    var color: Int = Color.TRANSPARENT
}
