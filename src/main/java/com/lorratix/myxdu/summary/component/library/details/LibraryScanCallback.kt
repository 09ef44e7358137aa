/*
 * Handles both steps of scanning a book: once the permission request returns, it opens the
 * scanner, and when the scanner finishes, it turns the scanned text into a book lookup. Text that
 * parses as JSON is decoded as a sublease QR code. Any other text is treated as a bar number. Both
 * lookups go through the activity's view model, using the stored login result and the credential's
 * username as the card number.
 */
package com.lorratix.myxdu.summary.component.library.details

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.king.zxing.CaptureActivity
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.model.network.BookSubleaseQrCode
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import com.permissionx.guolindev.callback.RequestCallback

class LibraryScanCallback(private val activity: LibraryActivity) : RequestCallback, ActivityResultCallback<ActivityResult> {

    override fun onResult(isAllGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // The scanner starts, in single-scan mode, only when every requested permission is
        // granted; if any is denied, a short explanation is shown instead.
        if (isAllGranted) {
            val intent = Intent(activity, CaptureActivity::class.java)
                .putExtra("key_title", activity.getString(R.string.library_scan_barcode))
                .putExtra("key_continuous_scan", false)
            activity.barcodeScanLauncher.launch(intent)
        } else {
            Toast.makeText(activity, R.string.library_permission_explanation, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val scanResult = data.getStringExtra("SCAN_RESULT") ?: ""
            // The lookups run as the signed-in library user, for the student's card number.
            val login = activity.viewModel.loginResultLive.value?.data!!
            // Without a credential, the card number falls back to "0".
            val studentNumber = activity.viewModel.idCredential?.username ?: "0"

            // 内容为 JSON 时视为转借二维码，否则视为条码号
            val isQrCode = try {
                // Only text starting with a brace or bracket is parsed. For example, "{...}" is
                // parsed, while "12345" goes straight to the bar-number path, and so does
                // malformed JSON.
                if (scanResult.startsWith("{") || scanResult.startsWith("[")) {
                    Json.parseToJsonElement(scanResult)
                    true
                } else {
                    false
                }
            } catch (e: SerializationException) {
                false
            }

            if (isQrCode) {
                // Valid JSON that does not fit BookSubleaseQrCode is handled like a QR code without a
                // bar code.
                val qrCode = try {
                    MyXdu.jsonConverter.decodeFromString<BookSubleaseQrCode>(scanResult)
                } catch (e: SerializationException) {
                    null
                }
                if (qrCode == null || qrCode.barCode == null) {
                    Toast.makeText(activity, R.string.library_invalid_qr_bar_code, Toast.LENGTH_SHORT).show()
                } else {
                    // The login username must be numeric, because toInt throws otherwise.
                    activity.viewModel.getBookByNumFromQrCode(login.username!!.toInt(), login.password, studentNumber, qrCode)
                }
            } else {
                activity.viewModel.getBookByBarNum(login.username!!.toInt(), login.password, studentNumber, scanResult)
            }
        }
    }
}
