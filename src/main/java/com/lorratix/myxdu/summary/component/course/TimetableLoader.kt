/*
 * Loads a term's timetable by collecting the repository flow into the view model, and suspends
 * until that flow completes.
 */
package com.lorratix.myxdu.summary.component.course

import com.lorratix.myxdu.repository.EhallRepository

suspend inline fun CourseViewModel.loadTimetable(
    year: String,
    term: Int,
    offline: Boolean
) {
    EhallRepository.getTimetable(year, term, offline).collect(TimetableCollector(this))
}
