/*
 * One class implements several unrelated callbacks: frame decoding, CameraX shutdown,
 * activity-result forwarding, preference edit-text styling and node visiting. Each callback casts
 * the shared payload to the type its role needs, so only the callback that matches the payload's
 * runtime type can run without a ClassCastException.
 */
package app.camera

import android.graphics.ImageFormat
import android.text.InputType
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.CameraX
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.preference.EditTextPreference
import analyze.FrameAnalyzer
import com.lorratix.myxdu.R
import com.lorratix.myxdu.fragment.ExploreFragment
import com.lorratix.myxdu.preference.PreferenceFragmentCustom
import com.lorratix.myxdu.utils.ktx.dp
import decode.DecodeResult
import dispatch.SwitchResolver
import futures.FutureHelpers
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import resources.ResourceLoader
import shared.SharedCallback
import traversal.NodeVisitCallback

class ScanCallbacks(owner: Any) : CallbackToFutureAdapter.Resolver<Void>, SharedCallback,
    androidx.camera.core.f_2.a_2,
    ActivityResultCallback<ActivityResult>, EditTextPreference.OnBindEditTextListener, NodeVisitCallback {

    private val payload: Any = owner

    /**
     * Each normal path closes the frame before returning, so skipped or failed frames are still
     * released.
     */
    override fun d(image: CameraFrame) {
        payload as com.king.zxing.b_2
        if (!payload.i || payload.j) {
            image.close()
            return
        }
        val multiFormatReader: FrameAnalyzer? = payload.h
        if (multiFormatReader == null) {
            image.close()
            return
        }
        var result: DecodeResult? = null
        // Only YUV_420_888 frames are decoded, and only from plane 0. Other formats log a warning
        // and pass a null result on.
        if (image.getFormat() == ImageFormat.YUV_420_888) {
            val plane = image.getPlanes()[0] as AndroidFrame.FramePlane
            val rotation = payload.o
            val height = image.getHeight()
            val width = image.getWidth()
            val buffer = synchronized(plane) { plane.wrapped.buffer }
            // buffer.get advances the buffer's position, so the copy consumes the plane's
            // remaining bytes.
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            if (rotation == 1) {
                // Rotate the frame by 90 degrees so portrait scans decode correctly
                val rotatedData = ByteArray(bytes.size)
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        // Pixel (x, y) lands at row x, column height-1-y of an image height pixels
                        // wide. For width 4 and height 2, source index 0 (x=0, y=0) goes to index
                        // 1, and index 7 (x=3, y=1) goes to index 6. The output's dimensions swap,
                        // so analyze receives (height, width).
                        rotatedData[x * height + height - y - 1] = bytes[x + y * width]
                    }
                }
                result = multiFormatReader.analyze(rotatedData, height, width)
            } else {
                result = multiFormatReader.analyze(bytes, width, height)
            }
        } else {
            Log.w("ScanCallbacks", "imageFormat: " + image.getFormat())
        }
        // A null result is forwarded too, whether decoding found nothing or the format was
        // skipped.
        payload.k.k(result)
        image.close()
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
        payload as CameraX
        val repository = payload.a
        // Under repository.a, an empty repository.b yields repository.d or an immediate null
        // future. Otherwise repository.d is created once through SwitchResolver, the entries of
        // repository.b move to repository.c with a listener each, and repository.b is cleared.
        // Later calls reuse the same repository.d.
        val deinitFuture = synchronized(repository.a) {
            if (repository.b.isEmpty()) {
                repository.d ?: FutureHelpers.immediate(null)
            } else {
                var future = repository.d
                if (future == null) {
                    future = CallbackToFutureAdapter.getFuture(SwitchResolver(5, repository))
                    repository.d = future
                }
                repository.c.addAll(repository.b.values)
                for (internal: CameraInternal in repository.b.values) {
                    internal.a().addListener(
                        androidx.camera.camera2.internal.b_2(repository, 7, internal),
                        CameraXExecutors.mainThreadExecutor()
                    )
                }
                repository.b.clear()
                future
            }
        }
        // The completer is settled by this listener, which runs on payload.d's executor.
        deinitFuture.addListener(androidx.camera.camera2.internal.b_2(payload, 4, completer), payload.d)
        return "CameraX shutdownInternal"
    }

    override fun onActivityResult(result: ActivityResult) {
        ExploreFragment.onHideShowResult(payload as ExploreFragment, result)
    }

    override fun onBindEditText(edit: EditText) {
        val fragment = payload as PreferenceFragmentCustom
        edit.hint = fragment.s(R.string.week_offset)
        edit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        val resources = fragment.W().resources
        // theme stays null when o() returns null, and getDrawable then receives a null theme.
        val context = fragment.o()
        val theme = context?.theme
        edit.background =
            ResourceLoader.DrawableLoader.getDrawable(resources, R.drawable.rounded_small_radius_text_box, theme)
        (edit.layoutParams as LinearLayout.LayoutParams).setMargins(0, 12.dp, 0, 0)
        edit.setPadding(
            12.dp,
            edit.paddingTop,
            12.dp,
            edit.paddingBottom,
        )
    }

    override fun visitNode(node: Node, depth: Int) {
        Element.D(node, payload as StringBuilder)
    }

    /**
     * Output comes only from visitNode; leaving a node appends nothing.
     */
    override fun leaveNode(node: Node, depth: Int) {
    }
}
