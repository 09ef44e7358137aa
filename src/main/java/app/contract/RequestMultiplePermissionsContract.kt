package app.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

/**
 * An [ActivityResultContract] to request multiple permissions.
 *
 * The input is the list of permissions to be granted; the result maps each
 * permission to whether it was granted.
 *
 * When every requested permission is already granted, the result is
 * returned synchronously without starting an activity.
 */
class RequestMultiplePermissionsContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
            context: ComponentActivity,
            input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request answers at once with an empty map and starts no activity.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }

        // One missing permission is enough to launch the request for the whole array, including
        // those already granted.
        val allPermissionsGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!allPermissionsGranted) {
            return null
        }

        // Every requested permission maps to true here, e.g. [CAMERA, RECORD_AUDIO] gives
        // {CAMERA=true, RECORD_AUDIO=true}.
        val permissions = input.associateWith { true }
        return SynchronousResult(permissions)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A non-OK result, missing intent or missing extra all yield an empty map, the same as an
        // empty request.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
            ?: return emptyMap()
        val grantedResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            ?: return emptyMap()

        val 지급된권한 = grantedResults.map { it == PackageManager.PERMISSION_GRANTED }
        // zip stops at the shorter list, so a name without a matching grant result is left out of
        // the map.
        val 권한결과 = permissions.filterNotNull().zip(지급된권한).toMap()
        return 권한결과
    }
}
