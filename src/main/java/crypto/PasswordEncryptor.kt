/*
 * Encrypts and decrypts text with a key and an IV both taken from one SHA-256 digest of the key
 * string.
 */
package crypto

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts a stored password with a key derived from its owner's user name (AES, Base64 text).
 */
object PasswordEncryptor {

    private fun cipher(mode: Int, key: String): Cipher {
        val digest = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        return Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            // The 32-byte digest splits into a 16-byte AES-128 key and a 16-byte IV, so a given
            // text and key always encrypt to the same output.
            init(mode, SecretKeySpec(digest, 0, 16, "AES"), IvParameterSpec(digest, 16, 16))
        }
    }

    @JvmStatic
    fun encrypt(text: String, key: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    /**
     * A wrong key usually fails the padding check and throws.
     */
    @JvmStatic
    fun decrypt(text: String, key: String): String =
        String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP)), Charsets.UTF_8)
}
