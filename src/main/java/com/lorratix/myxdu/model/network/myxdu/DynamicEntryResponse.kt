package com.lorratix.myxdu.model.network.myxdu

import kotlinx.serialization.Serializable

/**
 *  Should look like:
 * ```json
 * {
 *   "id": 0,
 *   "name": "test",
 *   "iconUrl": "http://example.com/example.png",
 *   "developer": {
 *      "id": 0,
 *      "name": "example"
 *   },
 *   "description": "Description",
 *   "categoryId": 0,
 *   "target": "/test/test-page"
 * }
 * ```
 */
@Serializable
data class DynamicEntryResponse(
    val id: Int,
    val name: String,
    val iconUrl: String,
    val developer: DynamicEntryDeveloper,
    val description: String,
    val categoryId: Int,
    val target: String
)
