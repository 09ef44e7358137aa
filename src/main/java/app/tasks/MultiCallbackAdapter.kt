/*
 * One object implements four callback interfaces, and each one expects a different owner. A
 * preference fragment styles an edit-text preference, a View receives content committed by an
 * input method, a library activity names tabs, and a camera session stores a future's completer.
 * Only the method that matches the owner's actual type can be called; the others fail on the cast.
 * The commit path wraps the input method's content as ClipData, adds permission info when the
 * flags ask for it, and passes the result to the view's content receiver.
 */
package app.tasks

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.preference.EditTextPreference
import app.inputmethod.CommitContentListener
import app.inputmethod.ContentInfoWrapper
import app.res.ResourcesHelper
import app.view.ReceivedContent
import app.view.ViewHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lorratix.myxdu.R
import com.lorratix.myxdu.preference.PreferenceFragmentCustom
import com.lorratix.myxdu.summary.component.library.details.LibraryActivity
import com.lorratix.myxdu.utils.ktx.dp

class MultiCallbackAdapter(val owner: Any?) : CallbackToFutureAdapter.Resolver<Void>, CommitContentListener, EditTextPreference.OnBindEditTextListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The EditText is set up for signed whole numbers, with a rounded background, a 12dp top
     * margin and 12dp side padding; the existing top and bottom padding are kept.
     */
    override fun onBindEditText(text: EditText) {
        (owner as PreferenceFragmentCustom).run fragment@{
        text.run {
            hint = s(R.string.time_offset)
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            background =requireContext().resources.let { ResourcesHelper.Drawables.getDrawable(it, R.drawable.rounded_small_radius_text_box, this@fragment.context?.theme) }
            (layoutParams as LinearLayout.LayoutParams).apply {
                setMargins(0, 12.dp, 0, 0)
            }
            setPadding(12.dp, paddingTop, 12.dp, paddingBottom)
        }
        
        }
    }

    override fun commitContent(inputContentInfo: ContentInfoWrapper, flags: Int, bundle: Bundle?): Boolean {
        (owner as View?).run {
            var extras = bundle
            // Permission is requested only on API 25 and up when the grant-read flag is set; if
            // the request throws, false is returned and nothing is delivered.
            if (Build.VERSION.SDK_INT >= 25 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    inputContentInfo.impl.requestPermission()
                } catch (e: Exception) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                    return false
                }
                val info = inputContentInfo.impl.inputContentInfo as InputContentInfo?
                extras = if (extras == null) Bundle() else Bundle(extras)
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
            }
            val impl = inputContentInfo.impl
            val data = ClipData(impl.description, ClipData.Item(impl.contentUri))
            // API 31 and up use the platform builder and older versions use the compat one; both
            // get the same data and source value 2.
            val builder = if (Build.VERSION.SDK_INT >= 31) {
                ReceivedContent.PlatformBuilder(data, 2)
            } else {
                ReceivedContent.CompatBuilder(data, 2)
            }
            builder.setLinkUri(impl.linkUri)
            builder.setExtras(extras)
            // a null result means the view consumed the content
            return ViewHelper.receiveContent(this, builder.build()) == null
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        (owner as LibraryActivity).run {
            // Positions 0 and 1 get fixed titles, and every later position gets the search title.
            when (position) {
                0 -> tab.setText(this.getString(R.string.library_me))
                1 -> tab.setText(this.getString(R.string.library_books_hold_current))
                else -> tab.setText(this.getString(R.string.library_search))
            }
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): String {
        (owner as androidx.camera.camera2.internal.k_2).run {
            // The completer is stored in r so the session can complete the future later; the
            // returned string only labels the future for debugging.
            r = completer
            return "ClosingDeferrableSurfaceFuture[session=$owner]"
        }
    }

}
