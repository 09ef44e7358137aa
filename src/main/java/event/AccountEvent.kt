package event

/** Sticky on the event bus: the student whose data the screens load. */
data class AccountEvent(val studentId: String)
