/*
 * Room access to stored credentials, looked up by their type.
 */
package app.dao

import app.course.model.Credential

interface CredentialDao {
    /**
     * Stores a credential, replacing any existing one that clashes on a unique key.
     */
    suspend fun insert(credential: Credential)

    /**
     * Suspending lookup that gives null when no credential of that type is stored.
     */
    suspend fun findByType(type: String): Credential?

    /**
     * Blocking version of findByType.
     */
    fun getCredential(type: String): Credential?
}
