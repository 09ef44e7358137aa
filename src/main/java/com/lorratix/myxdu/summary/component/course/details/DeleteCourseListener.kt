/*
 * Deletes its course through the fragment's view model, then dismisses the fragment, whichever
 * dialog button was pressed.
 */
package com.lorratix.myxdu.summary.component.course.details

import android.content.DialogInterface
import app.course.model.Course

class DeleteCourseListener(
    val fragment: CourseDetailsFragment,
    val course: Course
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.deleteCourse(course)
        fragment.dismiss()
    }

}
