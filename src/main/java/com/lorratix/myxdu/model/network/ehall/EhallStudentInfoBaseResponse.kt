package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.Serializable

/**
 * @property data nullable
 */
@Serializable
data class EhallStudentInfoBaseResponse<T>(
    val resultCode: String,
    val msg: String,
    val data: T?,
)
