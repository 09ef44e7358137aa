/*
 * Export step of the timetable screen, run with the document the user picked to create. It reads
 * the courses and the term already held in the activity's view model. It builds an iCalendar with
 * the biweekly library, writes it to the chosen file and answers with a success or failure toast.
 * Nothing is fetched here, so the export only works once both have loaded.
 */
package com.lorratix.myxdu.summary.component.course.details

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import biweekly.Biweekly
import biweekly.ICalendar
import biweekly.component.VEvent
import biweekly.property.DateEnd
import biweekly.property.DateStart
import biweekly.property.Description
import biweekly.property.Location
import biweekly.property.ProductId
import biweekly.property.Summary
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.timetableview.utils.data.endSection
import timetable.SectionTimes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Writes the loaded timetable to the file the user picked: one event per course and week it takes
 * place in, at the class times of its date's season.
 */
class TimetableIcsExportCallback(
    val activity: TimetableActivity,
) : ActivityResultCallback<Uri?> {

    /**
     * A null Uri means no file was chosen and gives the failure toast.
     */
    override fun onActivityResult(result: Uri?) {
        if (result == null) {
            Toast.makeText(activity, R.string.timetable_export_as_ics_failed, Toast.LENGTH_SHORT).show()
            return
        }
        val courses = activity.viewModel.timetable.value?.data
        val term = activity.viewModel.terms.value?.data
        // The file is opened only when both the courses and the term are loaded; a provider that
        // returns no stream also ends in the failure toast.
        val stream = if (courses != null && term != null) MyXdu.context.contentResolver.openOutputStream(result) else null
        if (courses == null || term == null || stream == null) {
            Toast.makeText(activity, R.string.timetable_export_as_ics_failed, Toast.LENGTH_SHORT).show()
            return
        }
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        // parse throws on a start date not in yyyy-MM-dd form, and that is not caught here.
        val termStart = dayFormat.parse(term.startDate)!!
        val calendar = ICalendar()
        calendar.setProperty(ProductId::class.java, ProductId("-//ExampleStudio//MyXdu//4.7.2//EN"))
        for (course in courses) {
            for (week in course.weekList) {
                // The term starts on the Monday of week 1, so weekday 1 of week 1 is the start date.
                val day = Calendar.getInstance(Locale.CHINA).apply {
                    time = termStart
                    // Example: weekday 3 of week 2 adds 3 + 7 - 1 = 9 days to the start date.
                    add(Calendar.DAY_OF_MONTH, course.weekday + (week - 1) * 7 - 1)
                }
                val date = dayFormat.format(day.time)
                val summer = SectionTimes.isSummer(day.time)
                // The time tables are zero-based, so section 3 reads index 2. The summer or winter
                // table is chosen for each event from that day's date.
                val start = (if (summer) SectionTimes.summerStartTimes else SectionTimes.winterStartTimes)[course.sectionStart - 1]
                val end = (if (summer) SectionTimes.summerEndTimes else SectionTimes.winterEndTimes)[course.endSection - 1]
                val event = VEvent()
                event.setProperty(Summary::class.java, Summary("${course.name} @ ${course.location}"))
                event.setProperty(Description::class.java, Description("${course.name} @ ${course.location}"))
                // Both ends are parsed in the device's default time zone.
                event.setProperty(DateStart::class.java, DateStart(timeFormat.parse("$date $start")))
                event.setProperty(DateEnd::class.java, DateEnd(timeFormat.parse("$date $end")))
                event.setProperty(Location::class.java, Location(course.location))
                calendar.addEvent(event)
            }
        }
        // The stream is closed here after writing, and only then does the success toast follow.
        Biweekly.write(calendar).go(stream)
        stream.close()
        Toast.makeText(activity, R.string.timetable_export_as_ics_successful, Toast.LENGTH_SHORT).show()
    }
}
