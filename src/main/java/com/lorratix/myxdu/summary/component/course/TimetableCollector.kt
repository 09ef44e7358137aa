/*
 * Collects timetable flow emissions by writing each value into the view model's timetable holder.
 * Each value is cast to a resource of an optional course list.
 */
package com.lorratix.myxdu.summary.component.course

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector
import app.course.model.Course

class TimetableCollector<T>(
    private val viewModel: CourseViewModel
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        viewModel.timetable.value = value as Resource<List<Course>?>
    }
}
