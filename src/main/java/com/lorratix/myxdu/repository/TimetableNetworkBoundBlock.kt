/*
 * Loads the timetable into a collector. It emits loading first, then either the cache alone as
 * success when offline, or the cached list followed by a network refresh when online. The cache is
 * read with cacheYear and cacheTerm, while the query uses year and term. Any throwable in the
 * refresh is printed, and the cache is then emitted as an error.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import app.course.model.Course as ScheduleItem
import helper.CourseColorHelper

class TimetableNetworkBoundBlock(
    private val cacheYear: String,
    private val cacheTerm: Int,
    private val offline: Boolean,
    private val year: String,
    private val term: Int,
) {

    suspend operator fun invoke(collector: FlowCollector<Resource<List<ScheduleItem>>>) {
        collector.emit(Resource.loading())
        // first() takes the single list the cache flow emits. The online path reuses it as the
        // early success, and the offline path ignores it.
        val cachedCourses = cache().first()
        collector.emitAll(fetch(collector, cachedCourses))
    }

    fun cache(): Flow<List<ScheduleItem>> {
        return TimetableCacheBlock(cacheTerm, cacheYear).flow()
    }

    suspend fun fetch(
        collector: FlowCollector<Resource<List<ScheduleItem>>>,
        cachedCourses: List<ScheduleItem>,
    ): Flow<Resource<List<ScheduleItem>>> {
        return if (offline) {
            SuccessTimetableFlow(cache())
        } else {
            // 联网刷新前先发出缓存数据
            collector.emit(Resource.success(cachedCourses))
            try {
                val studentTimetableService = Api

                studentTimetableService.ehallGeneralApi.getAppShow("YOUR_EHALL_APP_ID")

                val studentTimetableDataResult = studentTimetableService
                    .ehallTimetableApi.queryTimetable("$year-$term")

                val courseResults = studentTimetableDataResult.data.timetable.rows

                // Every stored entry is cleared before any row is converted or inserted. A failure
                // after this point therefore leaves the table empty or partly filled when the
                // error path reads the cache.
                MyXdu.database.dynamicEntryDao().deleteAllEntries()

                courseResults.map { it.toCourse() }.forEach { course ->
                    CourseColorHelper.assignColor(course)
                    MyXdu.database.dynamicEntryDao().insertEntry(course)
                }

                SuccessTimetableFlow(cache())
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                // The stack trace is printed and the throwable travels with the re-read cache, so
                // the collector still gets a list.
                ErrorTimetableFlow(cache(), throwable)
            }
        }
    }
}
