/*
 * Reads all card components from the app database and reports them to the caller's collector:
 * first loading, then success with the list, or an error if anything throws.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import app.course.model.CardComponentInfo

class GetAllShowedComponentsBlock {
    suspend fun collect(collector: FlowCollector<Resource<List<CardComponentInfo>>>) {
        collector.emit(Resource.loading())
        try {
            flow<List<CardComponentInfo>> {
                emit(MyXdu.database.cardComponentDao().getAll())
            }.collect {
                collector.emit(Resource.success(it))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // An error carries no data, only the throwable.
            collector.emit(Resource.error(null, e))
        }
    }
}
