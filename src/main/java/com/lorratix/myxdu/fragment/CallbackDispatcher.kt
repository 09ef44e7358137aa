/*
 * Bundles several unrelated callbacks into one object. It implements five listener and resolver
 * interfaces, and `kind` picks the branch inside `onChanged`, `onConfigureTab` and
 * `attachCompleter`. `onBindEditText` and `apply` ignore `kind`. Each branch casts `target` to the
 * type it needs, so a `kind` paired with the wrong `target` throws ClassCastException when the
 * callback fires. The same number means different things in different methods: kind 0 is a
 * separate case in each switching method.
 */
package com.lorratix.myxdu.fragment

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.widget.EditText
import android.widget.LinearLayout
import androidx.arch.core.util.Function
import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.CameraX
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.preference.EditTextPreference
import camera.CaptureRequestOptionsController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.util.concurrent.ListenableFuture
import com.lorratix.myxdu.R
import com.lorratix.myxdu.preference.PreferenceFragmentCustom
import com.lorratix.myxdu.utils.ktx.dp
import futures.FuturePropagation
import scan.ScanResult

// The callback that runs is picked by kind.
class CallbackDispatcher(val kind: Int, val target: Any) :
    Observer<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    CallbackToFutureAdapter.Resolver<Void?>,
    Function<Void?, Void?>,
    EditTextPreference.OnBindEditTextListener {

    /**
     * Used by kind 2 of `attachCompleter`. The completer is not completed here. It is wrapped in a
     * task built by `e.q_2` with code 4 and handed to `CameraX.p` with the main-thread executor,
     * all while holding `CameraX.m`.
     */
    private fun shutdownCameraX(completer: CallbackToFutureAdapter.Completer<Void?>) {
        val cameraX = target as CameraX
        synchronized(CameraX.m) {
            CameraX.p.a(e.q_2(cameraX, 4, completer), CameraXExecutors.mainThreadExecutor())
        }
    }

    /**
     * Used by kind 3 of `attachCompleter`. It stores the completer under the `surface.a` lock and
     * returns a label built from the surface's `toString`.
     */
    private fun attachTerminationCompleter(completer: CallbackToFutureAdapter.Completer<Void?>): String {
        val surface = target as DeferrableSurface
        synchronized(surface.a) {
            surface.d = completer
        }
        return "DeferrableSurface-termination($surface)"
    }

    /**
     * Styles the preference's text field. The hint comes from a string resource and the rounded
     * background is resolved with the fragment's theme. The field gets a 12 dp top margin and 12
     * dp side padding, and its own top and bottom padding are kept. The margin cast requires the
     * field's parent to be a LinearLayout.
     */
    override fun onBindEditText(editText: EditText) {
        val fragment = target as PreferenceFragmentCustom
        editText.hint = fragment.getString(R.string.term_specified)
        val resources: Resources = fragment.requireContext().resources
        val context: Context? = fragment.context
        val theme = context?.theme
        editText.background =
            ResourcesCompat.getDrawable(resources, R.drawable.rounded_small_radius_text_box, theme)
        (editText.layoutParams as LinearLayout.LayoutParams).setMargins(0, 12.dp, 0, 0)
        editText.setPadding(12.dp, editText.paddingTop, 12.dp, editText.paddingBottom)
    }

    /**
     * The input is ignored. Returning null satisfies the Void result once the target has received
     * STREAMING.
     */
    override fun apply(input: Void?): Void? {
        val observer = target as androidx.camera.view.a_2
        observer.a(PreviewView.StreamState.STREAMING)
        return null
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            // Kinds 0 to 13 forward the value unchanged to a one-argument function held in
            // `target`.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Unit)(value)
            }
            else -> {
                // Any other kind treats the value as a scan result for the scanner. A null result
                // is dropped.
                val scanner = target as com.king.zxing.b_2
                val result = value as ScanResult?
                if (result != null) {
                    synchronized(scanner) {
                        // Testing and setting `j` inside the same lock makes the step atomic, so
                        // while `j` stays true, later results are skipped.
                        if (!scanner.j && scanner.i) {
                            scanner.j = true
                            scanner.m?.notifyResult()
                            scanner.a(result)
                        }
                    }
                }
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val textArr = target as List<Int>
                // The entries are string resource ids indexed by tab position, so the list needs
                // an entry for every tab.
                tab.setText(textArr[position])
            }
            else -> {
                val fragment = target as ScoreDetailsDialogFragment
                tab.setText(fragment.titles[position])
            }
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void?>): Any {
        when (kind) {
            0 -> {
                val session = target as CaptureSession
                synchronized(session.a) {
                    // A second attempt while a completer is already stored throws
                    // IllegalStateException instead of overwriting it.
                    check(session.n == null) { "Release completer expected to be null" }
                    session.n = completer
                    return "Release[session=$session]"
                }
            }
            1 -> {
                val control = target as CaptureRequestOptionsController
                // The completer goes into a task run on the controller's executor, not the
                // caller's thread.
                control.executor.execute(q.d(control, 3, completer))
                return "clearCaptureRequestOptions"
            }
            2 -> {
                shutdownCameraX(completer)
                return "CameraX shutdown"
            }
            3 -> return attachTerminationCompleter(completer)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val future = target as ListenableFuture<Void?>
                // Links the future to the completer through `FuturePropagation` with false, on the
                // main-thread executor.
                FuturePropagation.propagate(false, future, completer, CameraXExecutors.mainThreadExecutor())
                return "nonCancellationPropagating[$future]"
            }
        }
    }
}
