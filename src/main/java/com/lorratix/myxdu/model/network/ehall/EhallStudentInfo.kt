package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * student information
 *
 * @property college primary unit
 * @property major major
 * @property dormitory dormitory address
 */
@Serializable
data class EhallStudentInfo(
    @SerialName("XM")
    val studentName: String,
    @SerialName("XBDM")
    val gender: Int,
    @SerialName("DWDM_DISPLAY")
    val college: String,
    @SerialName("ZYDM_DISPLAY")
    val major: String,
    @SerialName("ZSDZ")
    val dormitory: String,
    @SerialName("CSRQ")
    val birthday: String,
)
