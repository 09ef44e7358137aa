/*
 * Maps a Uri to a File when it is an absolute path with no scheme or the file scheme, excluding
 * file uris under android_asset; otherwise it returns null.
 */
package e3

import android.net.Uri
import coil.request.j_2
import java.io.File

internal class b_2 : d {

    override fun a(data: Any, options: j_2): Any? {
        val uri = data as Uri
        val isAssetUri = uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
        val isFileUri = !isAssetUri &&
            (uri.scheme == null || uri.scheme == "file") &&
            (uri.path ?: "").startsWith('/') &&
            uri.pathSegments.firstOrNull() != null
        if (!isFileUri) return null
        // Drop the scheme so that only the path is left.
        val fileUri = if (uri.scheme != null) uri.buildUpon().scheme(null).build() else uri
        return File(fileUri.toString())
    }
}
