package app.contract

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * A contract specifying that an activity can be called with an input of type [I]
 * and produce an output of type [O].
 *
 * @param I type of the input required to launch.
 * @param O result type produced by this contract.
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Create an intent that can be used to start an activity for result.
     *
     * @param context a context
     * @param input input
     * @return an intent
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Convert the result code and data returned by the launched activity to an
     * output value.
     *
     * @param resultCode resultCode
     * @param intent the Intent
     * @return parsed output
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returns a result that is already known without launching the intent.
     *
     * By default, this returns `null`, indicating that the intent
     * should be launched as usual.
     *
     * @param context a context
     * @param input input
     * @return a synchronous result or `null` if the `Intent` has to be launched
     */
    open fun getSynchronousResult(context: ComponentActivity, input: I): SynchronousResult<O>? {
        // Returning null means the intent is launched. A non-null SynchronousResult skips
        // launching entirely. The wrapper lets a null output, such as a null Uri, still count as a
        // known result instead of meaning "launch".
        return null
    }

    /**
     * A synchronous result for the activity result contract, returned by
     * [ActivityResultContract.getSynchronousResult].
     */
    class SynchronousResult<T>(val value: T)
}
