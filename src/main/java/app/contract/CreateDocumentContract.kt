package app.contract

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity

/**
 * Prompts the user to select a location to save a new document of the given
 * mime type.
 *
 * The input is the suggested name of the file; the result is the chosen
 * document's [Uri], or `null` if nothing was chosen.
 */
class CreateDocumentContract(val mimeType: String) :
    ActivityResultContract<String, Uri?>() {

    /**
     * Without a mime type, documents of any type may be created.
     */
    constructor() : this("*/*")

    override fun createIntent(context: ComponentActivity, input: String): Intent {
        return Intent(Intent.ACTION_CREATE_DOCUMENT)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_TITLE, input)
    }

    /**
     * Any code other than RESULT_OK, or a missing intent, gives null, so cancelling and failing
     * look the same to the caller.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        intent.takeIf { resultCode == Activity.RESULT_OK }?.data

    /**
     * Never known in advance, so the picker is always launched.
     */
    override fun getSynchronousResult(
            context: ComponentActivity,
            input: String
    ): SynchronousResult<Uri?>? = null
}
