/*
 * Each call builds a new factory from the application context and the intent the widget bound
 * with.
 */
package dranotro

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Hands the timetable widget's list its rows.
 */
class TimetableRemoteViewsService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        TimetableRemoteViewsFactory(applicationContext, intent)
}
