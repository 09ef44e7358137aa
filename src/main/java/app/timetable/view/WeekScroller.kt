package app.timetable.view

/** A view that can be moved to a week; the timetable is one. */
typealias WeekScroller = app.timetable.OnWeekChangeListener
