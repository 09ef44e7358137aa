/*
 * Base bottom-sheet dialog fragment that fixes the dialog theme, reshapes the sheet's background
 * on each behavior state change, and can attach a watermark view. onCreateDialog wires a state
 * callback and a BottomSheetShowListener, which reads expandOnShow to decide whether to expand the
 * sheet when it is shown. Subclasses opt into the watermark by overriding hasWaterMark. The view
 * is registered with WaterMarkManager from a posted task and removed again in onDestroyView.
 */
package com.lorratix.myxdu.base.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.lorratix.myxdu.R
import me.aurelion.x.ui.view.watermark.WaterMarkView
import watermark.WaterMarkManager

abstract class BaseBottomSheetFragment<T : ViewBinding>(
    @LayoutRes contentLayoutId: Int = 0,
    val expandOnShow: Boolean
) : BottomSheetDialogFragment(contentLayoutId) {

    private var waterMarkView: WaterMarkView? = null

    abstract val viewBinding: T

    /**
     * Declared final so subclasses cannot replace view creation, and the layout comes from the
     * contentLayoutId given to the superclass.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onDestroyView() {
        // Removal from WaterMarkManager.waterMarkViews happens only when isAdd is true, so an
        // inflated view that was never added is left alone.
        waterMarkView?.let { view ->
            if (view.isAdd) WaterMarkManager.waterMarkViews.remove(view)
        }
        super.onDestroyView()
    }

    open fun hasWaterMark(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (hasWaterMark()) {
            val ctx = requireActivity()
            waterMarkView =
                LayoutInflater.from(ctx).inflate(R.layout.view_water_mark, null) as WaterMarkView
            // Posting to the decor view defers adding the watermark until that view's queue runs
            // the task, and nothing is added when the dialog or its window is null.
            dialog?.window?.decorView?.rootView?.post {
                waterMarkView?.let {
                    WaterMarkManager.addWaterMark(it, requireActivity())
                }
            }
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Runs on every state change and rebuilds the shape from the
            // MyXdu_ShapeAppearance_BottomSheetDialog style. context!! throws if the fragment is
            // detached at that moment.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val shapeAppearanceModel = ShapeAppearanceModel.builder(
                    context!!,
                    0,
                    R.style.MyXdu_ShapeAppearance_BottomSheetDialog
                )
                    .build()

                // Replace the background with a copy that uses the dialog's shape appearance
                val currentDrawable = bottomSheet.background as MaterialShapeDrawable
                // Fill, tint, elevation and stroke are copied from the current drawable, so only
                // the shape changes. The cast above throws if the background is not a
                // MaterialShapeDrawable.
                val newDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
                    initializeElevationOverlay(context!!)
                    fillColor = currentDrawable.fillColor
                    setTintList(currentDrawable.tintList)
                    elevation = currentDrawable.elevation
                    strokeWidth = currentDrawable.strokeWidth
                    strokeColor = currentDrawable.strokeColor
                }
                ViewCompat.setBackground(bottomSheet, newDrawable)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        dialog.setOnShowListener(BottomSheetShowListener(this, dialog))

        return dialog
    }

    final override fun getTheme(): Int {
        return R.style.MyXdu_BottomSheetDialog
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
