package event

/** Asks the timetable card to load the timetable again. */
class TimetableRefreshEvent
