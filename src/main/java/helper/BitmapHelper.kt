/*
 * Holds one blur, which returns a new bitmap and leaves the input to the caller.
 */
package helper

import android.graphics.Bitmap

/**
 * Bitmap effects for dialog backgrounds.
 */
object BitmapHelper {

    /**
     * A blurred copy of the bitmap, made by shrinking it to an eighth and stretching it back with
     * filtering.
     */
    fun blur(bitmap: Bitmap): Bitmap {
        // coerceAtLeast(1) keeps a side under 8 px from becoming 0, so a width of 5 gives 1.
        val small = Bitmap.createScaledBitmap(
            bitmap, (bitmap.width / 8).coerceAtLeast(1), (bitmap.height / 8).coerceAtLeast(1), true
        )
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }
}
