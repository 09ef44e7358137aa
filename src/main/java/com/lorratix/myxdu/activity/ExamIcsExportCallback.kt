/*
 * Writes the loaded exams into an iCalendar file at a document Uri the user picked. A null Uri,
 * meaning no file was chosen, shows the failure toast and stops. Otherwise the exam lists from the
 * view model's current resource are merged, and each exam with a readable time becomes one event.
 * The calendar is then written to the opened stream, which is closed afterwards.
 */
package com.lorratix.myxdu.activity

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import biweekly.ICalendar as CalendarDocument
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.application.MyXdu
import biweekly.component.ICalComponent as CalendarComponent
import biweekly.component.VEvent as CalendarEvent
import biweekly.property.DateEnd as EndDate
import biweekly.property.Description as EventDescription
import biweekly.property.Location as EventLocation
import biweekly.property.Summary as EventSummary
import biweekly.property.ProductId as ProductIdentifier
import biweekly.property.DateStart as StartDate
import biweekly.io.chain.ChainingTextWriter as CalendarWriter
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale

class ExamIcsExportCallback(
    val activity: ExamActivity,
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        if (result == null) {
            Toast.makeText(activity, R.string.timetable_export_as_ics_failed, Toast.LENGTH_SHORT)
                .show()
            return
        }
        val exams = activity.viewModel.exams.value?.data
        if (exams != null) {
            val stream = MyXdu.context.contentResolver.openOutputStream(result)
            if (stream !== null) {
                // School exams come first, then the after list, then the before list.
                val allExam = exams.examsSchool + (exams.examsAfter + exams.examsBefore)
                val calendar = CalendarDocument()
                calendar.setProperty(
                    ProductIdentifier::class.java,
                    ProductIdentifier("-//ExampleStudio//MyXdu//4.7.2//EN")
                )
                for (exam in allExam) {
                    // An exam is skipped by continue, rather than failing the export, if it has no
                    // time, or if its time text lacks a yyyy-MM-dd date or an H:mm-H:mm range. For
                    // time text holding a date D and 14:30-16:30, the groups give 14:30 and 16:30,
                    // parsed as D 14:30 and D 16:30.
                    val examTime = exam.time ?: continue
                    val date = Regex("[0-9]{4}-[0-9]{2}-[0-9]{2}").find(examTime)?.value
                        ?: continue
                    val timeRegex = Regex("([0-9]{1,2}:[0-9]{1,2})-([0-9]{1,2}:[0-9]{1,2})")
                    val startTimeStr = timeRegex
                        .find(examTime)?.groups?.get(1)?.value ?: continue
                    val endTimeStr = timeRegex
                        .find(examTime)?.groups?.get(2)?.value ?: continue
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    val startTime = format.parse("$date $startTimeStr") ?: continue
                    val endTime = format.parse("$date $endTimeStr") ?: continue
                    val event: CalendarComponent = CalendarEvent()
                    // A missing seat or place is replaced by a fixed placeholder. A seat s shows
                    // as "s 座", joined to the place by " @ ". The same text is used for the
                    // description and the location.
                    val location = "${exam.seat?.run { "$this 座" } ?: "未安排座位"} @ ${exam.place ?: "未安排考场"}"
                    event.setProperty(EventSummary::class.java, EventSummary("[${exam.type}] ${exam.name}"))
                    event.setProperty(
                        EventDescription::class.java,
                        EventDescription("[${exam.type}] ${exam.name} | $location")
                    )
                    event.setProperty(StartDate::class.java, StartDate(startTime))
                    event.setProperty(EndDate::class.java, EndDate(endTime))
                    event.setProperty(EventLocation::class.java, EventLocation(location))
                    // put adds each event under the VEvent class key of the calendar's components.
                    calendar.components.put(CalendarEvent::class.java, event)
                }
                // The writer serialises the single calendar into the stream, and the stream is
                // closed right after.
                CalendarWriter(Arrays.asList(calendar)).also {
                    it.go(stream)
                    stream.close()
                }
            }
        }
        Toast.makeText(activity, R.string.timetable_export_as_ics_successful, Toast.LENGTH_SHORT)
            .show()
    }
}
