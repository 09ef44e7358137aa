package com.lorratix.myxdu.utils.ktx

import android.util.Base64

/**
 * The text in the form the Life 798 login takes in its content field "s": Base64 of its UTF-8
 * bytes, without line breaks.
 */
fun String.encryptToContent(): String = Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
