/*
 * Tells whether a reply is JSON by a cheap prefix test and then a full parse.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.serialization.SerializationException

/**
 * Whether this text is a JSON object or array that parses; a login page or other HTML answer is
 * not.
 */
internal fun String.isJson(): Boolean = try {
    (startsWith("{") || startsWith("[")) && MyXdu.jsonConverter.parseToJsonElement(this).let { true }
} catch (e: SerializationException) {
    // A failed parse means not JSON; text with leading whitespace already fails the prefix test.
    false
}
