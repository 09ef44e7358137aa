/*
 * Handles a date picked in the dialog. It stores year, zero-based month and day in refs shared
 * with DatePickerOpenListener, so the next dialog opens on that date. It writes the date to the
 * field and reloads classrooms for the selected building.
 */
package com.lorratix.myxdu.activity

import android.app.DatePickerDialog
import android.widget.DatePicker
import kotlin.jvm.internal.Ref

class ClassroomDateSetListener(
    private val activity: EmptyClassroomActivity,
    private val yearRef: Ref.IntRef,
    private val monthRef: Ref.IntRef,
    private val dayRef: Ref.IntRef
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        yearRef.element = year
        monthRef.element = monthOfYear
        dayRef.element = dayOfMonth
        activity.viewBinding.currentDate
            .setText("$year-${monthOfYear + 1}-$dayOfMonth")

        if (activity.buildings.isNotEmpty()) {
            // first throws NoSuchElementException if no building's name matches the current label.
            val selected =
                activity.buildings.first { it.buildingName == activity.viewBinding.currentBuilding.text }
            activity.viewModel.loadWeekClassrooms(
                selected.buildingId,
                activity.viewBinding.currentDate.text.toString(),
                null
            )
        }
    }
}
