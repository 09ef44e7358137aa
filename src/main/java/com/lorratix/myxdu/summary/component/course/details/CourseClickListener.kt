/*
 * Forwards a click on a course view to the adapter's edit handler for the course given at
 * construction.
 */
package com.lorratix.myxdu.summary.component.course.details

import android.view.View
import app.course.model.Course

class CourseClickListener(val fragment: CourseDetailsAdapter, val course: Course) :
    View.OnClickListener {

    override fun onClick(v: View) {
        fragment.onEditClick(course)
    }

}
