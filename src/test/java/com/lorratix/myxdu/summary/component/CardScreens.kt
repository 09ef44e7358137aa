/*
 * Helpers shared by the timetable and exam tests. zoneWhere moves the JVM's default time zone
 * until the time of day is what a test needs. realZone() puts back the zone saved when the object
 * was first used, so tests that move the zone must call it afterwards. confirm presses the
 * positive button of the newest shown MessageDialog. exportedEvents answers a create-document
 * request with an in-memory file and parses what the app wrote to it as iCalendar.
 */
package com.lorratix.myxdu.summary.component

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import biweekly.Biweekly
import biweekly.component.VEvent
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.widget.MessageDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone

/** What the timetable and exam tests share: the clock of the day, texts, dialogs and exported files. */
object CardScreens {
    /**
     * Saved when the object is first used, which is before any zoneWhere call can change the
     * default.
     */
    private val realZone = TimeZone.getDefault()

    /** Moves the JVM's zone (the clock of the day of the app and of the stand-in) to the first, by five minutes, where [accept] holds. */
    fun zoneWhere(accept: () -> Boolean) {
        // Offsets run from -12:00 to +14:00 in 5-minute steps, 313 in all, and the first one that
        // fits is kept. zoneAt(9) therefore picks the westernmost offset whose local hour is 9.
        for (minutes in -12 * 60..14 * 60 step 5) {
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(minutes * 60)))
            if (accept()) return
        }
        // When no offset fits, this throws with the zone left at +14:00.
        error("no zone fits")
    }

    /**
     * The offsets span 26 hours, so every hour of the day is reached by some offset.
     */
    fun zoneAt(hour: Int) = zoneWhere { LocalTime.now().hour == hour }

    fun realZone() = TimeZone.setDefault(realZone)

    /**
     * allViews includes the view itself. Every TextView in the tree is read, subclasses such as
     * Button and EditText included.
     */
    fun texts(view: View): List<String> = view.allViews.mapNotNull { (it as? android.widget.TextView)?.text?.toString() }.toList()

    /** Presses the positive button of the message dialog [activity] shows. */
    fun confirm(activity: FragmentActivity) {
        var dialog: MessageDialog? = null
        AppTestSupport.idleUntil {
            // lastOrNull picks the most recently added dialog that is actually shown.
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().lastOrNull { it.dialog != null }
            dialog != null
        }
        dialog!!.dialog!!.findViewById<View>(R.id.positive_button).performClick()
    }

    /** Answers the file picker [activity] opened with a new file, and returns the events written to it. */
    fun exportedEvents(activity: Activity): List<VEvent> {
        val request = shadowOf(activity).nextStartedActivityForResult
        // Fails unless the app asked for a new document to be created.
        check(request.intent.action == Intent.ACTION_CREATE_DOCUMENT)
        val uri = Uri.parse("content://test.files/" + request.intent.getStringExtra(Intent.EXTRA_TITLE))
        val file = ByteArrayOutputStream()
        // The file is registered under a uri made from the suggested title, so what the app writes
        // to that uri lands in the in-memory buffer.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStream(uri, file)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Writing happens after the result is delivered, so the test waits for the first bytes.
        AppTestSupport.idleUntil { file.size() > 0 }
        // Only the first calendar in the file is read.
        return Biweekly.parse(file.toString(Charsets.UTF_8)).first().events
    }
}
