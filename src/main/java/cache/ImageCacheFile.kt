/*
 * Resolves where the image cache directory lives for a given directory. The one companion method
 * measures the root prefix of the fixed name "image_cache" and, only when that prefix is empty,
 * joins the name onto the given directory with one separator between them.
 */
package cache

import java.io.File

open class ImageCacheFile : BaseCache() {

    companion object {
        /**
         * 返回给定目录下的 image_cache；若 image_cache 自带根路径则直接返回它
         */
        @JvmStatic
        fun resolveImageCache(file: File): File {
            var cacheDir = File("image_cache")
            val path = cacheDir.path
            // 计算路径中根部分的长度
            var separatorIndex = path.indexOf(File.separatorChar, 0)
            // Root length rules: "\\host\share\x" runs through the separator after the share name,
            // a single leading separator counts 1, "C:\x" runs through the separator after the
            // colon, a bare "C:" counts its whole length, and anything else counts 0.
            val rootLength = if (separatorIndex == 0) {
                if (path.length > 1 && path[1] == File.separatorChar) {
                    val hostEnd = path.indexOf(File.separatorChar, 2)
                    if (hostEnd >= 0) {
                        separatorIndex = path.indexOf(File.separatorChar, hostEnd + 1)
                        if (separatorIndex >= 0) separatorIndex + 1 else path.length
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else if (separatorIndex > 0 && path[separatorIndex - 1] == ':') {
                separatorIndex + 1
            } else if (separatorIndex == -1 && path.endsWith(':')) {
                path.length
            } else {
                0
            }
            // 相对路径才拼接到给定目录下
            if (rootLength <= 0) {
                val base = file.toString()
                cacheDir = if (base.isNotEmpty() && !base.endsWith(File.separatorChar)) {
                    File(base + File.separatorChar + cacheDir)
                } else {
                    File(base + cacheDir)
                }
            }
            return cacheDir
        }
    }
}
