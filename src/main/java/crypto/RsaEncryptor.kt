/*
 * Encrypts text with one embedded RSA public key and returns Base64. The key is decoded once when
 * the object first loads. After that, encrypt splits the UTF-8 bytes into fixed-size chunks,
 * encrypts each with PKCS#1 padding and concatenates the cipher blocks before encoding.
 */
package crypto

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * RSA工具
 */
object RsaEncryptor {

    @JvmField
    val publicKey: PublicKey

    /**
     * Decoding runs once at object initialisation. If the key fails to parse, the first access to
     * the object throws and the object stays unusable.
     */
    init {
        /**
         * 代表Base64编码后的公钥
         */
        val key =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAq4laolA7zAk7jzsqDb3Oa5pS/uCPlZfASK8Soh/NzEmry77QDZ2koyr96M5Wx+A9cxwewQMHzi8RoOfb3UcQO4UDQlMUImLuzUnfbk3TTppijSLH+PU88XQxcgYm2JTa546c7JdZSI6dBeXOJH20quuxWyzgLk9jAlt3ytYygPQ7C6o6ZSmjcMgE3xgLaHGvixEVpOjL/pdVLzXhrMqWVAnB/snMjpCqesDVTDe5c6OOmj2q5J8n+tzIXtnvrkxQSDaUp8DWF8meMwyTErmYklMXzKic2rjdYZpHh4x98Fg0Q28sp6i2ZoWiGrJDKW29mntVQQiDNhKDawb4B45zUwIDAQAB"
        val secretKeyFactory = KeyFactory.getInstance("RSA")
        publicKey = secretKeyFactory.generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
    }


    @JvmStatic
    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(text: String): String {
        // A new Cipher is built on each call, so concurrent calls share no cipher state.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, publicKey) }
        val raw = text.toByteArray(charset("UTF-8"))
        val inputLen = raw.size
        val out = ByteArrayOutputStream()
        var offset = 0
        var cache: ByteArray
        var i = 0
        // 对数据分段加密
        while (inputLen - offset > 0) {
            // Chunks never exceed 117 bytes, because PKCS#1 padding limits how much input fits in
            // one block. For example, 300 bytes become chunks of 117, 117 and 66 at offsets 0, 117
            // and 234, giving three cipher blocks.
            cache = if (inputLen - offset > 117) {
                cipher.doFinal(text.toByteArray(charset("UTF-8")), offset, 117)
            } else {
                cipher.doFinal(text.toByteArray(charset("UTF-8")), offset, inputLen - offset)
            }
            out.write(cache, 0, cache.size)
            i++
            offset = i * 117
        }
        val encryptedData = out.toByteArray()
        out.close()
        // The cipher blocks are joined back to back, and NO_WRAP keeps the Base64 on one line with
        // no breaks.
        return Base64.encode(encryptedData, Base64.NO_WRAP).toString(charset("UTF-8"))
    }
}
