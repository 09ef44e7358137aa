/*
 * Shows a dialog fragment with a title, a message, two buttons, a selectable item list and an
 * optional custom view, each shown only when its field is non-null. onCreateDialog inflates one
 * layout and sets each view's visibility. It then sets spacers, button widths and margins from
 * those visibilities, so the fields must be assigned before the dialog is created. The nested
 * Builder holds the same settings, rejects any context that is not a FragmentActivity, and copies
 * the settings into a new fragment on show. A button or item click runs its listener and then
 * dismisses; a cancel is forwarded to cancelListener.
 */
package com.lorratix.myxdu.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.databinding.DialogMessageBinding
import com.lorratix.myxdu.databinding.LayoutDialogItemBinding
import com.lorratix.myxdu.utils.ktx.dp

/**
 * Content and listeners are plain fields filled in, by the caller or by Builder.show, before the
 * dialog is shown; each null one hides its view.
 */
class MessageDialog : DialogFragment() {

    var title: CharSequence? = null
    var message: CharSequence? = null

    var negativeButtonText: CharSequence? = null
    var negativeListener: DialogInterface.OnClickListener? = null

    var positiveButtonText: CharSequence? = null
    var positiveListener: DialogInterface.OnClickListener? = null

    var items: List<CharSequence>? = null
    var itemListener: MessageSelectListener? = null

    var customView: View? = null
    var cancelListener: DialogInterface.OnCancelListener? = null

    /**
     * Visibilities are set first because the spacer, width, margin and button-row steps below read
     * them back rather than re-checking the fields.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = requireActivity().layoutInflater.inflate(R.layout.dialog_message, null)
        val binding = DialogMessageBinding.bind(rootView)
        val tvMessage = binding.dialogMessage.apply {
            visibility = if (message != null) View.VISIBLE else View.GONE
            text = message
        }
        val tvTitle = binding.dialogTitle.apply {
            visibility = if (title != null) View.VISIBLE else View.GONE
            text = title
            // Posted so it runs after layout, when lineCount and the scroll view's height are
            // known. Past 9 lines, the scroll view is capped at the message's maxHeight so long
            // text scrolls instead of growing the dialog.
            post {
                if (binding.dialogMessage.lineCount > 9) {
                    if (binding.nestedScrollView.height > binding.dialogMessage.maxHeight) {
                        binding.nestedScrollView.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = binding.dialogMessage.maxHeight
                        }
                    }
                }
            }
        }
        val btnNegative = binding.negativeButton.apply {
            visibility = if (negativeButtonText != null) View.VISIBLE else View.GONE
            text = negativeButtonText
            // The listener gets the dialog and BUTTON_NEGATIVE before dismiss; dismiss runs even
            // when no listener is set, and the positive button below follows the same order.
            setOnClickListener {
                negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                dismiss()
            }
        }
        val btnPositive = binding.positiveButton.apply {
            visibility = if (positiveButtonText != null) View.VISIBLE else View.GONE
            text = positiveButtonText
            setOnClickListener {
                positiveListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                dismiss()
            }
        }
        // The gap between title and message is shown only when both are visible, and the gap
        // between buttons only when both buttons are visible.
        binding.spaceTitleContent.visibility =
            if (
                tvTitle.visibility == View.VISIBLE &&
                tvMessage.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE
        binding.spaceButtons.visibility =
            if (
                btnNegative.visibility == View.VISIBLE &&
                btnPositive.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE
        // 仅显示一个按钮时设置其最小宽度
        if (btnNegative.visibility == View.VISIBLE && btnPositive.visibility != View.VISIBLE) {
            btnNegative.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintMinWidth = 120.dp
            }
        } else if (btnNegative.visibility != View.VISIBLE && btnPositive.visibility == View.VISIBLE) {
            btnPositive.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintMinWidth = 120.dp
            }
        }
        // A title with no message below it gets a 4 dp top margin in place of the layout's value.
        if (tvMessage.visibility != View.VISIBLE && tvTitle.visibility == View.VISIBLE) {
            tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 4.dp
            }
        }
        // Each row shows its CharSequence; a tap reports the row's layoutPosition and the shown
        // text, then dismisses.
        binding.recMessageDialog.run {
            visibility = if (items != null) View.VISIBLE else View.GONE
            items?.let {
                linear()
                setup {
                    addType<CharSequence>(R.layout.layout_dialog_item)
                    onBind {
                        LayoutDialogItemBinding.bind(itemView).run {
                            tvItem.text = getModel<CharSequence>()
                            root.setOnClickListener {
                                itemListener?.onSelected(layoutPosition, tvItem.text)
                                dismiss()
                            }
                        }
                    }
                }.models = it
                // Both views are measured with UNSPECIFIED specs, which place no size limit, right
                // after the models are attached.
                binding.nestedScrollView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                this.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            }
        }
        binding.dialogFrameLayout.run {
            visibility = if (customView != null) View.VISIBLE else View.GONE
            // The custom view must not already have a parent, since addView throws
            // IllegalStateException in that case.
            customView?.let {
                addView(it)
            }
        }
        // When an item list is shown, the button row stays hidden even if button texts are set;
        // otherwise it shows when at least one button is visible.
        binding.layoutButtons.visibility =
            if ((btnNegative.visibility == View.VISIBLE || btnPositive.visibility == View.VISIBLE)
                && binding.recMessageDialog.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        // The inflated layout is the whole content; AlertDialog supplies only the window, with no
        // title or buttons of its own.
        return AlertDialog.Builder(requireContext()).run {
            setView(rootView)
            create()
        }
    }

    /**
     * Runs on back press or outside touch while cancelable; button and item clicks call dismiss,
     * which does not reach this method.
     */
    override fun onCancel(dialog: DialogInterface) {
        cancelListener?.onCancel(dialog)
    }

    /**
     * Mirrors the dialog's fields and adds cancelable, but has no customView, so dialogs built
     * here never show the custom frame.
     */
    class Builder(val context: Context) {
        var title: CharSequence? = null
        var message: CharSequence? = null

        var negativeButtonText: CharSequence? = null
        var negativeListener: DialogInterface.OnClickListener? = null

        var positiveButtonText: CharSequence? = null
        var positiveListener: DialogInterface.OnClickListener? = null

        var cancelable: Boolean = true

        var items: List<CharSequence>? = null
        var itemListener: MessageSelectListener? = null

        var cancelListener: DialogInterface.OnCancelListener? = null

        /**
         * Checked at construction so that show can cast to FragmentActivity for its
         * supportFragmentManager; any other context throws IllegalArgumentException here.
         */
        init {
            if (context !is FragmentActivity) {
                throw IllegalArgumentException("Use FragmentActivity as context!")
            }
        }

        fun show() {
            val dialog = MessageDialog().apply {
                title = this@Builder.title
                message = this@Builder.message
                negativeButtonText = this@Builder.negativeButtonText
                positiveButtonText = this@Builder.positiveButtonText
                positiveListener = this@Builder.positiveListener
                negativeListener = this@Builder.negativeListener
                // DialogFragment's own flag; false blocks back press and outside touch, so
                // cancelListener would then not fire.
                isCancelable = cancelable
                items = this@Builder.items
                itemListener = this@Builder.itemListener
                customView = null
                cancelListener = this@Builder.cancelListener
            }
            // Each call adds a new fragment with no tag, so repeated calls stack separate dialogs.
            dialog.show((context as FragmentActivity).supportFragmentManager, null)
        }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
