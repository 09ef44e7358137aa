/*
 * Wraps two database operations as cold flows of Resource, each handing its whole body to a block
 * collected into the builder's collector.
 */
package com.lorratix.myxdu.repository

import app.course.model.CardComponentInfo
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The cards shown on the summary page and their order, kept in the CardComponentInfo table.
 */
object CardComponentInfoRepository {

    /**
     * A new block runs on each collection, so every collector reads the table again.
     */
    fun getAllShowedComponents(): Flow<Resource<List<CardComponentInfo>>> =
        flow { GetAllShowedComponentsBlock().collect(this) }

    fun saveShowedComponents(components: List<CardComponentInfo>): Flow<Resource<Unit>> =
        flow { SaveShowedComponentsBlock(components).collect(this) }
}
