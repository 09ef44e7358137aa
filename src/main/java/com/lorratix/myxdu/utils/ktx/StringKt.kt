/*
 * Resolves this string through the application instance's resolveUrl.
 */
package com.lorratix.myxdu.utils.ktx

import com.lorratix.myxdu.base.application.MyXdu

fun String.resolveUrl(): String {
    return MyXdu.application.resolveUrl(this)
}
