package com.lorratix.myxdu.model.network.myxdu

import kotlinx.serialization.Serializable

/**
 * Should look like:
 * ```json
 * {
 *   "id": 0,
 *   "name": "example"
 * }
 * ```
 */
@Serializable
data class DynamicEntryDeveloper(val id: Int, val name: String) {

    /**
     * Swapped parameter order allows building with name first; both orders give identical objects.
     */
    constructor(name: String, id: Int) : this(id, name)
}
