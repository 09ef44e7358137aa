package event

/** A course of the timetable was deleted. */
class CourseDeletedEvent
