/*
 * Holds a typed login credential whose encryptPassword returns a new copy with the encrypted
 * password, leaving the original unchanged.
 */
package app.course.model

import crypto.PasswordEncryptor.encrypt

data class Credential(val type: String, val username: String?, val password: String) {

    fun encryptPassword(): Credential {
        // A null username throws a plain Exception.
        username ?: throw Exception()
        val encryptedPassword = encrypt(password, username)
        return Credential(type, username, encryptedPassword)
    }

}
