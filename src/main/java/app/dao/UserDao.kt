/*
 * Room access to the stored account rows, read blocking, suspending or by id; reads give null when
 * no row matches.
 */
package app.dao

import app.course.model.AccountResult

interface UserDao {
    /**
     * Blocking read on the calling thread.
     */
    fun getUserNow(): AccountResult?

    suspend fun getCurrentUser(): AccountResult?

    suspend fun insertUser(userResult: AccountResult)

    /**
     * Looks up a user by id.
     */
    suspend fun getUser(id: String): AccountResult?
}
