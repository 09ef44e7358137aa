/*
 * Lets any view it is set on open the timetable details screen, starting it through the given
 * course component rather than the clicked view.
 */
package com.lorratix.myxdu.summary.component.course

import android.content.Intent
import android.view.View
import com.lorratix.myxdu.summary.component.course.details.TimetableActivity

/**
 * Opens TimetableActivity, from the component's context.
 */
class OpenTimetableClickListener(
    private val component: CourseComponent
) : View.OnClickListener {
    override fun onClick(v: View) {
        component.startActivity(Intent(component.requireContext(), TimetableActivity::class.java))
    }
}
