/*
 * Builds the encrypted password field of the sign-in form from a plain password and the salt read
 * off the page.
 */
package crypto

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The sign-in page's password encoding: AES-CBC under the page's salt (pwdEncryptSalt) over 64
 * random characters followed by the password, with a random 16-character IV, in Base64. The server
 * decrypts it with the salt of the session and drops the first 64 characters. A page without a
 * salt takes the password as it is.
 */
object PasswordEncoder {
    /**
     * Every character is ASCII, so 16 of them make the 16-byte IV the cipher needs.
     */
    private const val CHARS = "ABCDEFGHJKMNPQRSTWXYZabcdefhijkmnprstwxyz2345678"
    private val random = SecureRandom()

    private fun randomString(length: Int) = String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })

    @JvmStatic
    fun encrypt(password: String, salt: String): String {
        if (salt.isBlank()) return password
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The trimmed salt's UTF-8 bytes are the key, so the salt must be 16, 24 or 32 bytes long
        // or init throws.
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(salt.trim().toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(randomString(16).toByteArray(Charsets.UTF_8))
        )
        // A 64-byte prefix plus a 10-byte ASCII password make 74 bytes, padded to 80, which gives
        // 108 Base64 characters.
        val encrypted = cipher.doFinal((randomString(64) + password).toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }
}
