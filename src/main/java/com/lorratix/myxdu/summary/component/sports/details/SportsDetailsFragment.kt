/*
 * Shows the sports punch details in a window themed as a full-screen transparent dialog, with the
 * two punch records passed in as parcelable arguments. onViewCreated adds two chips, for the
 * recent valid record and the recent record, and hands both chips and the fragment to
 * ChipCheckedListener. The first chip starts checked. onStart sets the window background to the
 * bitmap held by the shared SportsDetailsViewModel. The link to all punch records is shown only
 * when a stored sports account string splits into a name and a derivable secret.
 */
package com.lorratix.myxdu.summary.component.sports.details

import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.preference.PreferenceManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.AppContext
import com.lorratix.myxdu.base.exception.EmptyUserInfoException
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentSportsDetailsBinding
import com.lorratix.myxdu.model.main.SportsPunch
import com.lorratix.myxdu.summary.component.sports.SportsDetailsViewModel
import extensions.setupWindow
import listeners.ChipCheckedListener
import sports.SportsAccountHelper

class SportsDetailsFragment : BaseFragment<FragmentSportsDetailsBinding>(R.layout.fragment_sports_details) {
    /**
     * Read on first access, so the arguments are parsed once; null when there are no arguments or
     * the key is absent.
     */
    val recentRecord: SportsPunch? by lazy {
        arguments?.getParcelable<SportsPunch>("recent_record")
    }

    val recentValidRecord: SportsPunch? by lazy {
        arguments?.getParcelable<SportsPunch>("recent_valid_record")
    }

    override val viewBinding by viewBinding(FragmentSportsDetailsBinding::bind)
    val viewModel: SportsDetailsViewModel by parentViewModels()

    /**
     * Builds a checkable chip styled from MyXdu_Chip_SportsScore, with its text colour taken from
     * a colour state list so it can change with the checked state.
     */
    private fun createChip(text: String): Chip {
        val chip = Chip(context, null)
        chip.isClickable = true
        chip.isCheckable = true
        chip.setChipDrawable(
            ChipDrawable.createFromAttributes(
                chip.context,
                null,
                0,
                R.style.MyXdu_Chip_SportsScore
            )
        )
        chip.setTextColor(
            ContextCompat.getColorStateList(
                chip.context,
                R.color.sports_chip_text_color
            )
        )
        // Style 0 is Typeface.NORMAL, so the medium weight comes from the family name alone.
        chip.typeface = Typeface.create("sans-serif-medium", 0)
        chip.text = text
        return chip
    }

    public override fun getThemeResId(): Int {
        return R.style.MyXdu_FullScreenTransparentDialog
    }

    public override fun onStart() {
        super.onStart()
        dialog?.setupWindow(false)
        // Shows the parent view model's bitmap behind this transparent window instead of a plain
        // background.
        dialog?.window?.decorView?.background = BitmapDrawable(resources, viewModel.bitmap)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val chipGroup = viewBinding.chipGroupSportsPunch
        val recentValidPunchRecordChip: Chip =
            createChip(getString(R.string.sports_component_recent_valid_punch_record))
        // ChipGroup tracks checked chips by view id, so each chip built in code needs its own
        // unique id.
        recentValidPunchRecordChip.id = View.generateViewId()
        val recentPunchRecordChip: Chip = createChip(getString(R.string.sports_component_recent_punch_record))
        recentPunchRecordChip.id = View.generateViewId()
        // The listener is registered before the chips are added and the first one checked, so that
        // initial check already reaches it.
        chipGroup.setOnCheckedStateChangeListener(
            ChipCheckedListener(4, recentValidPunchRecordChip, this, recentPunchRecordChip)
        )
        // Adding the valid-record chip first makes it the chip checked by default when the group
        // starts out empty.
        chipGroup.addView(recentValidPunchRecordChip)
        chipGroup.addView(recentPunchRecordChip)
        (chipGroup.children.firstOrNull() as? Chip)?.isChecked = true

        val tvAllSportsPunchRecords = viewBinding.tvAllSportsPunchRecords
        // The full record list is only offered when a sports account is stored
        val hasSportsAccount = try {
            val context = AppContext.context()
            // Expected as the account name and a second part separated by a space; a value with no
            // space makes index 1 throw, which the catch turns into false.
            val accountPe = PreferenceManager.getDefaultSharedPreferences(context).getString("account_pe", "")
            if (accountPe == null || accountPe.isBlank()) {
                throw EmptyUserInfoException()
            }
            val accountName: String = accountPe.split(" ")[0]
            val secret: String = SportsAccountHelper.deriveSecret(accountPe.split(" ")[1], accountName)
            accountName.isNotEmpty() && secret.isNotEmpty()
        } catch (e: Exception) {
            false
        }
        // GONE rather than INVISIBLE, so the hidden link takes no space in the layout.
        tvAllSportsPunchRecords.visibility = if (hasSportsAccount) View.VISIBLE else View.GONE
        // Taps on the link and on the root view both go to SportsDetailsClickListener, told apart
        // by the second argument, 0 here and 1 for the root.
        tvAllSportsPunchRecords.setOnClickListener(SportsDetailsClickListener(this, 0))
        viewBinding.root.setOnClickListener(SportsDetailsClickListener(this, 1))
    }

    companion object
}
