package e3

import android.content.ContentResolver
import android.net.Uri
import coil.request.j_2

/**
 * Maps [Uri] objects with a scheme of [ContentResolver.SCHEME_ANDROID_RESOURCE] that name a
 * resource by type and name into uris that use the numeric resource id. If the uri is malformed,
 * the mapper will return `null`; if the resource cannot be found, it throws.
 */
internal class f_2 : d {

    override fun a(data: Any, options: j_2): Any? {
        val uri = data as Uri
        if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
        val authority = uri.authority
        // Malformed uri authority, can't resolve.
        if (authority == null || authority.isBlank() || uri.pathSegments.size != 2) return null

        // Throws NameNotFoundException if no package is installed under the authority.
        val resources = options.a.packageManager.getResourcesForApplication(authority)
        val pathSegments = uri.pathSegments
        val identifier = resources.getIdentifier(pathSegments[1], pathSegments[0], authority)
        // getIdentifier returns 0 for an unknown resource, and check then throws
        // IllegalStateException.
        check(identifier != 0) { "Invalid android.resource URI: $uri" }
        return Uri.parse("android.resource://$authority/$identifier")
    }
}
