/*
 * Declares the suspending reads and writes Room implements for the stored home cards.
 */
package app.dao

import app.course.model.CardComponentInfo

interface CardComponentDao {
    /**
     * Returns every stored card component.
     */
    suspend fun getAll(): List<CardComponentInfo>

    /**
     * Adds one card row.
     */
    suspend fun insert(info: CardComponentInfo)

    /**
     * Deletes all card component rows.
     */
    suspend fun clear()
}
