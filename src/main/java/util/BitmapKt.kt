/*
 * Blurs by scaling down and back up with filtering, then frees both the intermediate bitmap and
 * the receiver.
 */
package util

import android.graphics.Bitmap

/**
 * A blurred copy of this screenshot to lie behind a full-screen dialog: shrunk to an eighth and
 * scaled back up with filtering. This bitmap is recycled.
 */
fun Bitmap.transformed(): Bitmap {
    val small = Bitmap.createScaledBitmap(this, (width / 8).coerceAtLeast(1), (height / 8).coerceAtLeast(1), true)
    val blurred = Bitmap.createScaledBitmap(small, width, height, true)
    // Only blurred is returned, so the small copy is freed here.
    small.recycle()
    recycle()
    return blurred
}
