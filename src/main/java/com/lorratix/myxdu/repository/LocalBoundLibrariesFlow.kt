/*
 * Wraps librariesFlow in Resource states, so collectors first see loading, then a success for each
 * emitted list, or an error holding the throwable with null data if the upstream throws.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.course.model.OpenSourceItem

internal fun localBoundLibrariesFlow(): Flow<Resource<List<OpenSourceItem>>> = flow {
    emit(Resource.loading())
    try {
        emitAll(librariesFlow().map { Resource.success(it) })
    } catch (t: Throwable) {
        t.printStackTrace()
        emit(Resource.error(null, t))
    }
}
