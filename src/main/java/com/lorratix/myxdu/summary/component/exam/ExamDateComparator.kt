package com.lorratix.myxdu.summary.component.exam

import com.lorratix.myxdu.model.main.Exam
import java.text.SimpleDateFormat

// Orders exams by their date and the first time of day found in their time text
class ExamDateComparator(val dateFormat: SimpleDateFormat) : Comparator<Exam> {
    override fun compare(o1: Exam, o2: Exam): Int {
        // Needs a non-null time containing a space, with an H:mm value after it, or this throws.
        // For example, "2021-01-10 14:30-16:30" parses as "2021-01-10 14:30".
        val date1 = dateFormat.parse(o1.time!!.split(" ")[0]
                + " " + Regex("[0-9]+:[0-9]+").findAll(o1.time.split(" ")[1]).elementAt(0).value)
        val date2 = dateFormat.parse(o2.time!!.split(" ")[0]
                + " " + Regex("[0-9]+:[0-9]+").findAll(o2.time.split(" ")[1]).elementAt(0).value)
        // compareValues ranks a null date before any non-null one.
        return compareValues(date1, date2)
    }
}
