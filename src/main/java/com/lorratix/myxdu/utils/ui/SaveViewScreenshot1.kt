/*
 * Saves a captured bitmap to the content URI given at construction as a JPEG at quality 90, after
 * stamping the app logo into its four corners. invoke opens the output stream first. If the
 * resolver returns null, it shows a failure toast and leaves the bitmap untouched. Otherwise it
 * draws onto the bitmap itself, writes and closes the stream, recycles the bitmap and shows a
 * success toast, so the bitmap cannot be used after a successful call.
 */
package com.lorratix.myxdu.utils.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.ScoreActivity

internal class SaveViewScreenshot1(activity: ScoreActivity, private val uri: Uri) :
    (Bitmap) -> Unit {
    /**
     * Only the activity's Context role is used, for the content resolver, the drawable lookup and
     * the toasts.
     */
    private val context: Context = activity

    override fun invoke(screenshot: Bitmap) {
        val output = context.contentResolver.openOutputStream(uri)
        if (output == null) {
            Toast.makeText(context, R.string.export_score_statistics_failed, Toast.LENGTH_SHORT)
                .show()
        } else {
            // The Canvas wraps the screenshot itself, so the logos alter the passed bitmap.
            // Android's Canvas constructor throws on an immutable bitmap, so the screenshot must
            // be mutable.
            val canvas = Canvas(screenshot)

            // 将 logo 转为位图，非位图资源绘制到新建的位图上
            val drawable = ContextCompat.getDrawable(context, R.drawable.logo)
            // A BitmapDrawable's own bitmap is used directly. Any other drawable is rendered at
            // its intrinsic size into a new ARGB_8888 bitmap, which this method owns and recycles
            // at the end.
            val logo = if (drawable != null) {
                if (drawable is BitmapDrawable) {
                    drawable.bitmap
                } else {
                    val bitmap = Bitmap.createBitmap(
                        drawable.intrinsicWidth, drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val logoCanvas = Canvas(bitmap)
                    drawable.setBounds(0, 0, logoCanvas.width, logoCanvas.height)
                    drawable.draw(logoCanvas)
                    bitmap
                }
            } else {
                null
            }

            logo?.let {
                // Each stamp is one tenth of the logo's pixel size, with a 50 px margin. For
                // example, a 600×300 logo on a 1080-wide screenshot gives 60×30 stamps, and the
                // right-hand ones run from 1080 − 60 − 50 = 970 to 1030.
                val height = it.height / 10
                val width = it.width / 10

                // 左上角
                // dst_left_top
                val dstLT = Rect(50, 50, 50 + width, 50 + height)
                // A null source rectangle draws the whole logo, scaled into the destination
                // rectangle.
                canvas.drawBitmap(it, null, dstLT, null)

                // 右上角
                // dst_right_top
                val dstRT = Rect(
                    screenshot.width - width - 50, 50,
                    screenshot.width - 50, 50 + height
                )
                canvas.drawBitmap(it, null, dstRT, null)

                // 左下角
                // dst_left_bottom
                val dstLB = Rect(
                    50, screenshot.height - height - 50,
                    50 + width, screenshot.height - 50
                )
                canvas.drawBitmap(it, null, dstLB, null)

                // 右下角
                // dst_right_bottom
                val dstRB = Rect(
                    screenshot.width - width - 50, screenshot.height - height - 50,
                    screenshot.width - 50, screenshot.height - 50
                )
                canvas.drawBitmap(it, null, dstRB, null)
            }

            canvas.save()
            canvas.restore()

            // Compression must come before the recycle below, because a recycled bitmap can no
            // longer be compressed.
            screenshot.compress(Bitmap.CompressFormat.JPEG, 90, output)
            output.flush()
            output.close()

            if (!screenshot.isRecycled) {
                screenshot.recycle()
            }

            // Only a bitmap created above is recycled. A BitmapDrawable's bitmap belongs to the
            // drawable and may be shared with other users of the same resource.
            if (logo != null && drawable !is BitmapDrawable && !logo.isRecycled) {
                logo.recycle()
            }

            Toast.makeText(context, R.string.export_score_statistics_success, Toast.LENGTH_SHORT)
                .show()
        }
    }
}
