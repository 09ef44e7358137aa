/*
 * Captcha flags: isNeed must be present, and isNeedActive defaults to null when absent.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class CaptchaResponse(
    val isNeedActive: Boolean? = null,
    val isNeed: Boolean,
)
