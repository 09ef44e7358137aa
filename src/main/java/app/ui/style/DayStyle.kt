/*
 * Two flags per day group: shown by default, not highlighted.
 */
package app.ui.style

/**
 * How a group of days (weekdays, weekend) shows in the week bar.
 */
class DayStyle {
    var visible: Boolean = true
    var highlighted: Boolean = false
}
