/*
 * Converts a developer to JSON text and back with the default kotlinx Json, for the Room column
 * that stores it.
 */
package app.converter

import com.lorratix.myxdu.model.network.myxdu.DynamicEntryDeveloper
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Keeps the developer of an explore entry in the text column `developer` as the JSON object the
 * server sends, so both its id and name come back.
 */
class DynamicEntryDeveloperConverter {
    fun fromDeveloper(developer: DynamicEntryDeveloper): String = Json.encodeToString(developer)

    /**
     * Malformed text, or text with fields the class lacks, makes decoding throw.
     */
    fun toDeveloper(value: String): DynamicEntryDeveloper = Json.decodeFromString(value)
}
