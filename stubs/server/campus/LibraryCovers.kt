// Stand-in for the book cover server of the library (at a fixed address, 124.90.39.130:18080, and the address the
// list adapters name, 203.0.113.10:18080): a plain cover image for an ISBN of the data file's "library" catalogue.
package campus

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object LibraryCovers : Service {
    override val host = "124.90.39.130:18080"

    override fun handle(call: Call): Reply? {
        val catalogue = call.data["library"]?.jsonObject?.get("catalogue")?.jsonArray ?: return null
        if (call.path != "/xdhyy_book//api/bookCover/getBookCover.html") return null
        val isbn = call.param("isbn")
        if (catalogue.none { it.jsonObject["isbn"]?.jsonPrimitive?.content == isbn }) return Reply.html("Not Found", 404)
        val image = BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run {
            color = Color(isbn.hashCode() or 0x404040)
            fillRect(0, 0, 60, 80)
            dispose()
        }
        return Reply.bytes(ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray(), "image/png")
    }
}

/** The same covers at the address the list adapters name. */
object LibraryListCovers : Service by LibraryCovers {
    override val host = "203.0.113.10:18080"
}
