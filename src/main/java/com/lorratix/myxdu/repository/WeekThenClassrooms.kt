/*
 * Finds empty classrooms for a calendar date. It reads the current term from the local database,
 * asks the ehall API which teaching week and weekday the date falls on, then queries classrooms
 * for that week and day; callers see loading first, then one success or error Resource.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import app.course.model.EmptyClassroom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<Resource<List<EmptyClassroom>>>.emitWeekThenClassrooms(
    building: String,
    date: String,
    keywords: String?,
) {
    emit(Resource.loading())

    emit(
        try {
            val termDao = MyXdu.database.termDao()
            // The !! throws when no current term is stored, and the catch reports that as an
            // error.
            val currentTerm = termDao.getCurrentTermFlow()!!
            val year = currentTerm.currentYear
            val term = currentTerm.currentTerm.toString()

            val weekDate = withContext(Dispatchers.IO) {
                val ehallApi = Api.ehallEmptyClassroomApi
                ehallApi.queryTermWeekDate(date, year, term)
            }

            val weekDateObj = weekDate.data.weekDate

            // Year and term are joined as "year-term", and null, empty or blank keywords are all
            // passed on as null.
            Resource.success(
                EhallRepository.getAllClassroomsInternal(
                    buildingCode = building,
                    year = "$year-$term",
                    currentWeek = weekDateObj.week,
                    dayOfWeek = weekDateObj.weekDay,
                    roomName = keywords.takeUnless { it.isNullOrBlank() }
                )
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error(null, e)
        }
    )
}
