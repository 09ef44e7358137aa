/*
 * Implements several callback interfaces on one class, choosing behaviour by the kind code and by
 * the runtime type of owner. The activity-result callback exports a timetable as iCalendar: it
 * reads courses and term info from the view model, turns each course week into a dated event whose
 * times come from the summer or winter class-time tables, and writes the calendar to the chosen
 * Uri. The future-resolver callback stores or hands off the completer for camera release,
 * streaming, capture options, repository shutdown or a texture frame, returning a debug label. The
 * image callback drains images into a reader's map or passes the reader to a processor under its
 * lock.
 */
package app.tasks

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.core.CameraX
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.preference.EditTextPreference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import biweekly.Biweekly
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.preference.PreferenceFragmentCustom
import com.lorratix.myxdu.summary.component.course.details.TimetableActivity
import com.lorratix.myxdu.utils.ktx.dp
import com.lorratix.myxdu.viewmodel.TimetableViewModel
import com.lorratix.timetableview.utils.data.endSection
import course.Course
import schedule.ClassTimes
import term.TermInfo
import java.io.OutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import v2.e1_2

class MultiCallback(val kind: Int, val owner: Any) : CallbackToFutureAdapter.b_2,
    androidx.camera.camera2.internal.e_2.a_2,
    n.a_2,
    SwipeRefreshLayout.f_2,
    EditTextPreference.a_2,
    androidx.activity.result.b_2,
    androidx.camera.core.impl.b0_2.a_2 {

    /**
     * A null Uri (no document chosen) shows only the failure toast.
     */
    override fun b(o: Any?) {
        val activity = owner as TimetableActivity
        val uri = o as Uri?
        if (uri == null) {
            Toast.makeText(activity, R.string.timetable_export_as_ics_failed, 0).show()
        } else {
            val viewModel: TimetableViewModel = activity.viewModel
            // Each lookup below is null-checked in turn; if the courses resource, its list, the
            // term resource, its term info or the opened stream is null, the writing step is
            // skipped.
            val coursesResource = viewModel.courses.d() as Resource<*>?
            if (coursesResource != null) {
                val timetables = coursesResource.data as List<Course>?
                if (timetables != null) {
                    val termResource = viewModel.termInfo.d() as Resource<*>?
                    if (termResource != null) {
                        val termInfo = termResource.data as TermInfo?
                        if (termInfo != null) {
                            val stream: OutputStream? =
                                MyXdu.context.contentResolver.openOutputStream(uri)
                            if (stream != null) {
                                val termStart = termInfo.termStart
                                // The calendar collects one event per course week and is written
                                // only after both loops finish.
                                val calendar = n2.b_2()
                                calendar.c(v2.q0_2::class.java, v2.q0_2("-//ExampleOrg//ExampleApp//4.7.2//EN"))
                                // One event per course and week it takes place in
                                for (course in timetables) {
                                    // The toInt() value is used as a one-based week number in the
                                    // offset below.
                                    for (week in course.weeks) {
                                        val weekNumber = week.toInt()
                                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                                        val dayCalendar = Calendar.getInstance(Locale.CHINA)
                                        val termStartDate: Date =
                                            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(termStart)!!
                                        dayCalendar.time = termStartDate
                                        // The offset in days is dayOfWeek + (week - 1) * 7 - 1,
                                        // which treats the term start as day 1 of week 1; for week
                                        // 3 and dayOfWeek 2 that is 2 + 14 - 1 = 15 days after
                                        // termStart.
                                        dayCalendar.add(Calendar.DAY_OF_MONTH, course.dayOfWeek + (weekNumber - 1) * 7 - 1)
                                        // Formatting back to yyyy-MM-dd drops the time of day so a
                                        // class clock time can be appended below.
                                        val courseDate = format.format(dayCalendar.time)
                                        val event: o2.b_2 = o2.g_2()
                                        // Both properties get the same "name @ location" text.
                                        event.c(e1_2::class.java, e1_2(course.name + " @ " + course.location))
                                        event.c(v2.v_2::class.java, v2.v_2(course.name + " @ " + course.location))
                                        val startSection = course.startSection
                                        val startCalendar = Calendar.getInstance()
                                        val startDay: Date =
                                            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(courseDate)!!
                                        startCalendar.time = startDay
                                        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12;
                                        // the test 5 <= month < 10 then means May to September,
                                        // and a June date gives 6.
                                        val startMonth = startCalendar.get(Calendar.MONTH) + 1
                                        // May to September use their own class times
                                        val startTime: Date = if (5 <= startMonth && startMonth < 10) {
                                            // startSection indexes the table directly, so a
                                            // section outside its bounds throws; the parse uses
                                            // the device's default time zone, because the locale
                                            // does not set one.
                                            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                                                .parse(courseDate + " " + ClassTimes.summerStartTimes[startSection])!!
                                        } else {
                                            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                                                .parse(courseDate + " " + ClassTimes.winterStartTimes[startSection])!!
                                        }
                                        event.c(v2.r_2::class.java, v2.r_2(startTime))
                                        // The end time reparses the same courseDate, so its month,
                                        // and therefore its season table, always match the start
                                        // time's.
                                        val endSection = course.endSection
                                        val endCalendar = Calendar.getInstance()
                                        val endDay: Date =
                                            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(courseDate)!!
                                        endCalendar.time = endDay
                                        val endMonth = endCalendar.get(Calendar.MONTH) + 1
                                        val endTime: Date = if (5 <= endMonth && endMonth < 10) {
                                            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                                                .parse(courseDate + " " + ClassTimes.summerEndTimes[endSection])!!
                                        } else {
                                            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                                                .parse(courseDate + " " + ClassTimes.winterEndTimes[endSection])!!
                                        }
                                        event.c(v2.p_2::class.java, v2.p_2(endTime))
                                        event.c(v2.j0_2::class.java, v2.j0_2(course.location))
                                        // The finished event is added to the calendar only after
                                        // its summary, description, start, end and location are
                                        // set.
                                        calendar.a.b(o2.g_2::class.java, event)
                                    }
                                }
                                val calendars = arrayOf(calendar)
                                val version = Biweekly.VERSION
                                // The single calendar is wrapped in a list because the writer on
                                // the next line takes a list.
                                val calendarList = Arrays.asList(*calendars)
                                // The calendar list is written to the stream, and the stream is
                                // closed afterwards.
                                p2.a_2(calendarList).a(stream)
                                stream.close()
                            }
                        }
                    }
                }
            }
            Toast.makeText(activity, R.string.timetable_export_as_ics_successful, 0).show()
        }
    }

    /**
     * The completer's fate depends on kind; kind 1, kind 4 and any value other than 0, 2, 3 and 5
     * all take the else branch.
     */
    override fun e(r: CallbackToFutureAdapter.a_2): String {
        return when (kind) {
            0 -> {
                val camera = owner as Camera2CameraImpl
                // check throws IllegalStateException if a release completer is already stored, so
                // a second kind-0 call fails instead of replacing it.
                check(camera.r == null) {
                    "Camera can only be released once, so release completer should be null on creation."
                }
                camera.r = r
                return "Release[camera=$camera]"
            }
            2 -> {
                val session = owner as androidx.camera.camera2.internal.k_2
                // The completer is only stored on the session here; this method does not complete
                // it.
                session.p = r
                return "StartStreamingFuture[session=$session]"
            }
            3 -> {
                val options = owner as v.c_2
                // The completer goes into a kind-3 task that is handed to the options' executor d,
                // and the label is returned right after the hand-off.
                val task = e.q_2(options, 3, r)
                options.d.execute(task)
                return "addCaptureRequestOptions"
            }
            5 -> {
                val repository = owner as androidx.camera.core.impl.n_2
                // The write happens while holding repository.a's lock, and returning inside
                // synchronized still releases that lock.
                synchronized(repository.a) {
                    repository.e = r
                    return "CameraRepository-deinit"
                }
            }
            else -> {
                val textureViewImpl = owner as androidx.camera.view.e_2
                textureViewImpl.j.set(r)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Kind 0 drains images into the owning reader; every other kind passes the reader to the
     * processor through handleImage.
     */
    override fun c(imageReader: androidx.camera.core.impl.b0_2) {
        when (kind) {
            0 -> {
                val reader = owner as w.c0_2
                // With reader.a's lock held, a true d makes the callback return at once without
                // reading any image.
                synchronized(reader.a) {
                    if (reader.d) {
                        return
                    } else {
                        var i = 0
                        // The loop ends when e() yields no image, when acquisition throws
                        // IllegalStateException (which is logged and treated as no image), or when
                        // the count reaches imageReader.d(); the do-while tries at least once, so
                        // with d() at 4 and five images waiting, four are taken.
                        do {
                            var image: w.y_2? = null
                            try {
                                image = imageReader.e()
                            } catch (e: IllegalStateException) {
                                w.b0_2.a("MetadataImageReader", "Failed to acquire next image.", e)
                            }
                            if (image == null) {
                                break
                            }
                            i++
                            reader.i.put(image.r().b(), image)
                            // Each image is put into map i under the key from r().b(), and i()
                            // runs after every put.
                            reader.i()
                        } while (i < imageReader.d())
                    }
                }
            }
            else -> handleImage(imageReader)
        }
    }

    /**
     * The styling is identical to the edit-text callback in BindingCallback.
     */
    override fun a(it: EditText) {
        val issuerNumberOffsetPreferenceFragment: Fragment = owner as PreferenceFragmentCustom
        it.setHint(issuerNumberOffsetPreferenceFragment.s(R.string.time_offset))
        it.inputType = InputType.TYPE_CLASS_NUMBER or
                InputType.TYPE_NUMBER_FLAG_SIGNED
        val resources: Resources = issuerNumberOffsetPreferenceFragment.W().resources
        val context: Context? = issuerNumberOffsetPreferenceFragment.o()
        val theme: Resources.Theme? = context?.theme
        it.setBackground(u0.f_2.a_2.a(resources, R.drawable.rounded_small_radius_text_box, theme))
        val layoutParams: LinearLayout.LayoutParams = it.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, 12.dp, 0, 0)
        it.setPadding(
            12.dp,
            it.paddingTop,
            12.dp,
            it.paddingBottom
        )
    }

    /**
     * The input o is ignored; the owner, cast to CameraX, is returned.
     */
    override fun apply(o: Any?): Any? {
        val cameraX = owner as CameraX
        return cameraX
    }

    /**
     * processor.g runs while processor.i's lock is held, so it does not overlap other code that
     * locks i.
     */
    private fun handleImage(imageReader: androidx.camera.core.impl.b0_2) {
        val processor = owner as w.g0_2
        synchronized(processor.i) {
            processor.g(imageReader)
        }
    }
}
