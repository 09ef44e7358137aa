package e3

import android.net.Uri
import coil.request.j_2
import java.nio.ByteBuffer

/**
 * Data must match the type the mode expects, or the cast throws.
 */
class a_2(@JvmField val a: Int) : d {
    // 0 wraps a ByteArray in a ByteBuffer, any other value parses a String into a Uri.
    override fun a(data: Any, options: j_2): Any {
        return when (a) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            else -> Uri.parse(data as String)
        }
    }
}
