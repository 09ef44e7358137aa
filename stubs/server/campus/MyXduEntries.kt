// Stand-in for the app backend's explore entries (api.app.example /dynamicEntry/list): the entries the explore
// tab shows beside its built-in ones, and their icons, from the data file's "explore" part. The backend's other
// paths (splash, update, notices) belong to the start's service on the same host.
package campus

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object MyXduEntries : Service {
    override val host = "api.app.example"

    override fun handle(call: Call): Reply? {
        val data = call.data["explore"]?.jsonObject ?: return null
        val entries = data["entries"]!!.jsonArray.map { it.jsonObject }
        return when {
            call.path == "/dynamicEntry/list" && call.method == "GET" -> Reply.json(buildJsonObject {
                put("code", 0)
                put("data", data["entries"]!!)
                put("message", "success")
            }.toString())
            call.path.startsWith("/entry-icons/") -> {
                // the icon of a served entry, by its id
                val id = call.path.removePrefix("/entry-icons/").removeSuffix(".png")
                entries.firstOrNull { it.text("id") == id }?.let { Reply.bytes(png(Color.GRAY), "image/png") }
            }
            else -> null
        }
    }

    private fun JsonObject.text(key: String) = get(key)!!.jsonPrimitive.content
}

/** A small square PNG of one colour, the image a stand-in serves where the app shows a picture. */
internal fun png(color: Color): ByteArray {
    val image = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply { this.color = color; fillRect(0, 0, 48, 48); dispose() }
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}
