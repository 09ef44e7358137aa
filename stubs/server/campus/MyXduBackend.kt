// Stand-in for the app's own backend (api.app.example): the splash image of the day (a birthday one when the app
// says it is the student's birthday) and the update check, from the data file's "myxdu" part. Notices on this host
// are the home feature's.
package campus

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Collections
import java.util.WeakHashMap
import javax.imageio.ImageIO

object MyXduBackend : Service {
    override val host = "api.app.example"

    /** A release published in a server's run over the data file's one (a test's own call publishes it; null withdraws it). */
    private val published = Collections.synchronizedMap(WeakHashMap<JsonObject, JsonObject>())

    fun publish(data: JsonObject, release: JsonObject?) {
        if (release == null) published.remove(data) else published[data] = release
    }

    override fun handle(call: Call): Reply? {
        val data = call.data["myxdu"]?.jsonObject ?: return null
        return when (call.path) {
            "/splash/get" -> ok(data[if (call.param("birthday") != null) "birthdaySplash" else "splash"] ?: JsonNull)
            "/splash/image.png" -> Reply.bytes(splashImage(call.param("text") ?: "MyXdu"), "image/png")
            "/update/check" -> {
                val current = call.param("versionCode")?.toLongOrNull() ?: return Reply.json("{\"code\":400,\"data\":null,\"message\":\"versionCode\"}", 400)
                val release = published[call.data] ?: data["release"]?.jsonObject
                ok(release?.takeIf { it["versionCode"]!!.jsonPrimitive.int > current } ?: JsonNull)
            }
            else -> null
        }
    }

    private fun ok(data: JsonElement) = Reply.json("{\"code\":0,\"data\":$data,\"message\":\"ok\"}")

    private fun splashImage(text: String): ByteArray {
        val image = BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color(0x1E, 0x88, 0xE5)
            fillRect(0, 0, 360, 640)
            color = Color.WHITE
            font = Font(Font.SANS_SERIF, Font.BOLD, 40)
            drawString(text, 40, 320)
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
