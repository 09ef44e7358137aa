/*
 * Dispatches a click to one of four owner-specific actions chosen by the integer type fixed at
 * construction. Each branch casts owner to the class it expects, so a mismatched type and owner
 * throws ClassCastException only when the click arrives. Type 0 clears an input field and hides
 * the keyboard, 1 toggles the capture screen's torch and sets B's selected state to match, and 2
 * forwards to a view model. Any other value copies electricity details to the clipboard and shows
 * a toast. The listener keeps no state of its own and reads or writes only the owner.
 */
package app.listeners2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.camera.CameraLogger
import app.futures.CompletedFutures
import app.futures.FutureHelpers
import app.tasks.DeviceCameraControl
import app.tasks.EnableTorchResolver
import app.tasks.FlashlightControl
import app.views.ActionPanel
import com.king.zxing.CaptureActivity
import com.lorratix.myxdu.R
import com.lorratix.myxdu.summary.component.electricity.ElectricityViewModel
import com.lorratix.myxdu.summary.component.electricity.details.ElectricityDetailsFragment

/**
 * The type picks the branch in onClick and the owner must be the matching object; both are fixed,
 * so one instance always performs the same action.
 */
class ActionClickListener(val type: Int, val owner: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (owner as ExploreStateObserver).run {
                // Nothing happens when inputField is null; otherwise the text is cleared first and
                // the keyboard is hidden after.
                inputField?.apply {
                    text?.clear()
                    this@run.hideKeyboard()
                }
            }
            
            }
            1 -> {
                // toggle the torch and mirror the new state on the flash view
                (owner as CaptureActivity).run {
                C?.let { cameraScan ->
                    val camera = cameraScan.f
                    // A torch state of 1 counts as on; with no camera the torch counts as off, so
                    // the click asks for on.
                    val isSelected = camera != null && (camera.cameraInfo.torchState.value as Int) == 1
                    // newState is the opposite of the current state: on gives 0, off gives 1.
                    val newState = if (isSelected) 0 else 1
                    val scan = C
                    val currentCamera = scan.f
                    // The torch change is tried only when a camera exists and reports a flash
                    // unit; B below is updated either way.
                    if (currentCamera != null && currentCamera.cameraInfo.hasFlashUnit()) {
                        val control = scan.f.cameraControl as DeviceCameraControl
                        if (!control.isActive) {
                            CameraControl.OperationCanceledException("Camera is not active.")
                        } else {
                            val torchControl = control.torchControl
                            val future = if (!torchControl.hasFlashUnit) {
                                CameraLogger.debug("TorchControl", "Unable to enableTorch due to there is no flash unit.", null)
                                CompletedFutures.Failed<Void>(IllegalStateException("No flash unit"))
                            } else {
                                // updateState receives the requested state before the future that
                                // applies it is created.
                                FlashlightControl.updateState(torchControl.torchState, newState)
                                CallbackToFutureAdapter.getFuture(EnableTorchResolver(torchControl, newState != 0))
                            }
                            // The future is not awaited, so onClick returns without waiting for
                            // the torch to change.
                            FutureHelpers.detachCancellation(future)
                        }
                    }
                    // B reflects the requested state, not a confirmed one, even when the torch
                    // call was skipped.
                    B?.isSelected = newState != 0
                }
            
        }
            
            }
            2 -> {
                (owner as ActionPanel).run {
                mViewModel.onButtonClicked()
            
        }
        
            }
            else -> {
                (owner as ElectricityDetailsFragment).run {
                // With as?, clipboard is null when the service isn't a ClipboardManager, and then
                // nothing is copied while the toast below still shows.
                val clipboard = (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                clipboard?.setPrimaryClip(
                    ClipData.newPlainText(
                        "myxdu_electricity",
                        (mViewModel.value as ElectricityViewModel).mElectricDetails
                    )
                )
                Toast.makeText(context, R.string.success_copy, Toast.LENGTH_SHORT).show()
            }
            
            
            
            }
        }
    }
}
