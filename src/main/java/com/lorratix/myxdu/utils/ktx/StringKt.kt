package com.lorratix.myxdu.utils.ktx

import com.lorratix.myxdu.base.application.MyXdu

fun String.resolveUrl(): String {
    // The cast requires the application instance to be MyXdu.
    return (MyXdu.INSTANCE as MyXdu).resolveUrl(this)
}
