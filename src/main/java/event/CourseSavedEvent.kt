package event

/** A course added by hand was saved. */
class CourseSavedEvent
