/*
 * Opens a date picker preset to the date held in the shared refs. A new ClassroomDateSetListener
 * shares those refs, so a picked date becomes the next preset.
 */
package com.lorratix.myxdu.activity

import android.app.DatePickerDialog
import android.view.View
import kotlin.jvm.internal.Ref

class DatePickerOpenListener(
    private val activity: EmptyClassroomActivity,
    private val yearRef: Ref.IntRef,
    private val monthRef: Ref.IntRef,
    private val dayRef: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(v: View) {
        DatePickerDialog(
            activity,
            ClassroomDateSetListener(activity, yearRef, monthRef, dayRef),
            yearRef.element,
            monthRef.element,
            dayRef.element
        ).show()
    }
}
