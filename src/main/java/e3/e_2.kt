/*
 * Turns a numeric resource id into an android.resource uri for the app's own package, returning
 * null when the resources have no entry for that id.
 */
package e3

import android.content.res.Resources
import android.net.Uri
import coil.request.j_2

internal class e_2 : d {

    override fun a(data: Any, options: j_2): Any? {
        val id = (data as Number).toInt()
        val context = options.a
        // Check the resource id is valid.
        val isResourceId = try {
            context.resources.getResourceEntryName(id) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        return if (isResourceId) Uri.parse("android.resource://${context.packageName}/$id") else null
    }
}
