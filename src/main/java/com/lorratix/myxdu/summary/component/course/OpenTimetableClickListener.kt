package com.lorratix.myxdu.summary.component.course

import android.content.Intent
import android.view.View
import com.lorratix.myxdu.summary.component.course.details.TimetableActivity

/**
 * Opens TimetableActivity, building the intent from the context that component.o() returns.
 */
class OpenTimetableClickListener(
    private val component: CourseComponent
) : View.OnClickListener {
    override fun onClick(v: View) {
        component.e0(Intent(component.o(), TimetableActivity::class.java))
    }
}
