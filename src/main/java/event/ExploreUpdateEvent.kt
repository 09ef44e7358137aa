package event

/** Sticky on the event bus: [xxcOffline] is true when the xxc services could not be reached. */
data class ExploreUpdateEvent(val xxcOffline: Boolean)
