/*
 * Holds a score breakdown as two optional strings, item abbreviations and detail scores; each is
 * null when its key is absent.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NormalScoreDetails(
    /** 详情相关项目缩写 */
    @SerialName("GCXKHLRCJGS")
    val scoreComponents: String? = null,

    /** 详情成绩 */
    @SerialName("KCGCXKHLRCJ")
    val scoreDetails: String? = null
)
