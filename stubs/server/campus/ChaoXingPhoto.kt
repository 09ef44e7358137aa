// Stand-in for ChaoXing's picture host (photo.chaoxing.com): the avatar of the account in the data file's
// "chaoxing" part, at the path its "pic" names.
package campus

import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.awt.Color
import java.net.URI

object ChaoXingPhoto : Service {
    override val host = "photo.chaoxing.com"

    override fun handle(call: Call): Reply? {
        val data = call.data["chaoxing"]?.jsonObject ?: return null
        if (call.path != URI(data["pic"]!!.jsonPrimitive.content).path) return null
        return Reply.bytes(png(Color.ORANGE), "image/png")
    }
}
