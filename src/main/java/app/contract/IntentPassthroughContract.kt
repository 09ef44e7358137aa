package app.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

/**
 * An [ActivityResultContract] that launches the given [Intent] as it is and
 * wraps the result code and data in an [ActivityResult].
 */
class IntentPassthroughContract : ActivityResultContract<Intent, ActivityResult>() {

    /**
     * The caller's intent is launched exactly as given; the context is not used.
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    /**
     * Nothing is interpreted: the code and the possibly null data are returned as received.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
