/*
 * Wraps the fixed OpenSourceLibraries.libraries list in a cold flow that emits it once each time
 * it is collected.
 */
package com.lorratix.myxdu.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.course.model.OpenSourceItem

internal fun librariesFlow(): Flow<List<OpenSourceItem>> = flow {
    emit(OpenSourceLibraries.libraries)
}
