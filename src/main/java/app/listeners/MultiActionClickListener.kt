/*
 * Handles several unrelated button clicks in one listener: i picks the branch and view is cast to
 * that branch's type, so a mismatched pair fails with ClassCastException on click. Branch 0 shows
 * a DefaultErrorActivity's crash details with close and copy buttons, 1 toggles password masking
 * in a TextInputLayout, 2 and 3 start the about and exam activities, and any other value acts as a
 * MessageDialog's negative button.
 */
package app.listeners

import android.content.DialogInterface
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.AboutActivity
import com.lorratix.myxdu.activity.ExamActivity
import com.lorratix.myxdu.fragment.MeFragment
import com.lorratix.myxdu.summary.component.exam.ExamComponent
import com.lorratix.myxdu.widget.MessageDialog
import com.google.android.material.textfield.TextInputLayout
import android.content.ClipData
import android.content.ClipboardManager

/**
 * 集中管理按鈕點擊事件監聽器
 */
class MultiActionClickListener(
    private val i: Int,
    val view: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (i) {
            0 -> {
                val activity = view as DefaultErrorActivity
                // 创建对话框构建器
                val builder = AlertDialog.Builder(activity)

                // 设置对话框标题
                builder.setTitle(R.string.customactivityoncrash_error_activity_error_details_title)

                // 设置对话框内容（错误详情）
                val errorDetails = CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.intent)
                // The same details string is reused by the copy button below, so the clipboard
                // holds exactly what the dialog shows.
                builder.setMessage(errorDetails)

                // A null listener still dismisses the dialog, which is all the close button needs.
                builder.setPositiveButton(
                    R.string.customactivityoncrash_error_activity_error_details_close, null
                )

                // 设置复制按钮
                builder.setNeutralButton(
                    R.string.customactivityoncrash_error_activity_error_details_copy,
                    DialogInterface.OnClickListener { _, _ -> activity.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label), errorDetails)) }
                )

                val dialog = builder.create()
                dialog.show()

                // 设置对话框文本大小
                val textView: TextView? = dialog.findViewById(android.R.id.message)
                // The message view is looked up only after show(), since the dialog builds its
                // views then; the dimension is already in pixels, hence COMPLEX_UNIT_PX, and a
                // missing view is simply skipped.
                textView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size)
                )
            }
            1 -> {
                (view as TextInputLayout).run {
                    val f = editText
                    if (f != null) {
                        // Saved before the toggle because swapping the transformation method
                        // resets the cursor; TextView reports -1 when there is no selection, which
                        // the check below leaves alone.
                        val selectionEnd: Int = f.selectionEnd
                        // Toggle password visibility
                        if (f.getTransformationMethod() is PasswordTransformationMethod) {
                            f.setTransformationMethod(null)
                        } else {
                            f.setTransformationMethod(
                                PasswordTransformationMethod.getInstance()
                            )
                        }
                        // Restore cursor
                        if (selectionEnd >= 0) {
                            f.setSelection(selectionEnd)
                        }
                        // Lets the end icon redraw to match the new visibility state.
                        refreshEndIconDrawableState()
                    }
                }
            }
            2 -> {
                (view as MeFragment).apply {
                    startActivity(
                        Intent(
                            this.requireContext(),
                            AboutActivity::class.java
                        )
                    )
                }
            }

            3 -> {
                (view as ExamComponent).apply {
                    startActivity(
                        Intent(
                            this.requireContext(),
                            ExamActivity::class.java
                        )
                    )
                }
            }

            else -> {
                // Calls the dialog's negative listener, if one is set, as if its negative button
                // were pressed, then dismisses in either case.
                val negativeBtnClickListener = (view as MessageDialog).negativeListener
                negativeBtnClickListener?.onClick(view.dialog, DialogInterface.BUTTON_NEGATIVE)
                view.dismiss()
            }
        }

    }
}
