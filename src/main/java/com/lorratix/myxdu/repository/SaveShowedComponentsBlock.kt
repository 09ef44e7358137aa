/*
 * Replaces the stored card components with the given list and reports progress to the caller's
 * collector: first loading, then success or an error.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import app.course.model.CardComponentInfo

class SaveShowedComponentsBlock(private val components: List<CardComponentInfo>) {
    suspend fun collect(collector: FlowCollector<Resource<Unit>>) {
        collector.emit(Resource.loading())
        try {
            flow<Unit> {
                MyXdu.database.cardComponentDao().let {
                    // Replace the stored components with the given list
                    it.clear()
                    // An empty list leaves the table empty after the clear.
                    for (component in components) {
                        MyXdu.database.cardComponentDao().insert(component)
                    }
                    // Unit is emitted only after every insert has returned, so success means all
                    // components were written.
                    emit(Unit)
                }
            }.collect {
                collector.emit(Resource.success(it))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            collector.emit(Resource.error(null, e))
        }
    }
}
