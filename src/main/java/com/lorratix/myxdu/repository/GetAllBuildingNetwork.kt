/*
 * Fetches the empty-classroom building list as a flow: loading first, then one success with the
 * rows, or one error.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.ehall.EmptyClassroomBuilding
import kotlinx.coroutines.flow.flow

fun getAllBuildingNetwork() = flow {
    emit(Resource.loading())
    val result = try {
        // Runs before the building query and its result is discarded; if it throws, the query is
        // skipped.
        Api.ehallGeneralApi.getAppShow("4768402106681759")
        val buildingResponse =
            Api.ehallEmptyClassroomApi.queryEmptyClassroomBuildings(
                "+XXXQDM,+PX,+JXLDM"

            ).data.buildings.rows
        Resource.success(buildingResponse)
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error<List<EmptyClassroomBuilding>>(null, e)
    }
    emit(result)
}
