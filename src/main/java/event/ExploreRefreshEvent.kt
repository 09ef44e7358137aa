package event

/** Sticky on the event bus: [restrictedMode] is true when signing in to ids failed, so the app runs offline. */
data class ExploreRefreshEvent(val restrictedMode: Boolean)
