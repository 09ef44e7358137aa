/*
 * Shows the student's profile page. It attaches click listeners to the settings, binding, about,
 * share, donate and exit rows, then observes the view model's avatar, student info and logout
 * streams to fill the header. Student data loads are driven by two sticky event subscriptions: an
 * ExploreRefreshEvent sets the restricted mode and, on its first arrival, subscribes to
 * AccountEvent, whose student id triggers the info and avatar loads. System bar styling is applied
 * when the view is created and again each time the fragment is shown.
 */
package com.lorratix.myxdu.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import coil.load
import com.drake.statusbar.darkMode
import com.drake.statusbar.immersive
import com.drake.statusbar.statusPadding
import com.evnonix.eventbus.observeEvent
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentMeBinding
import com.lorratix.myxdu.viewmodel.MeViewModel
import event.AccountEvent
import event.ExploreRefreshEvent
import app.listeners.MultiActionClickListener

class MeFragment : BaseFragment<FragmentMeBinding>(R.layout.fragment_me) {
    val viewModel by viewModels<MeViewModel>()
    override val viewBinding by viewBinding(FragmentMeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupSystemBars()
        viewBinding.layoutSettings.setOnClickListener(MeActionClickListener(this, 0))
        viewBinding.layoutBind.setOnClickListener(MeAccountBindingClickListener(this))
        viewBinding.layoutAbout.setOnClickListener(MultiActionClickListener(2, this))
        viewBinding.layoutShare.setOnClickListener(MeShareClickListener(this))
        viewBinding.layoutDonate.setOnClickListener(MeDonateClickListener(this))
        viewBinding.layoutExit.setOnClickListener(MeActionClickListener(this, 1))
        viewModel.avatar.observe(viewLifecycleOwner) {
            // Only SUCCESS results update the view, so other statuses leave the previous avatar in
            // place.
            if (it.status == Status.SUCCESS) {
                viewBinding.avatarImage.load(it.data) {
                    crossfade(true)
                    placeholder(R.drawable.default_avatar)
                }
            }
        }
        viewModel.studentInfo.observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                // Data is asserted non-null on success, so a null payload throws here.
                val studentInfo = it.data!!
                viewBinding.studentNameText.text = studentInfo.name
                val sex = studentInfo.gender
                // Any gender other than 1, such as 0, selects the female icon.
                viewBinding.sexIcon.setImageResource(if (sex == 1) R.drawable.ic_male else R.drawable.ic_female)
                // A sex of -1 hides the icon
                viewBinding.sexIcon.isVisible = sex != -1
                viewBinding.studentIdChip.text = studentInfo.id.toString()
                viewBinding.studentCollegeChip.text = studentInfo.college
                viewBinding.studentMajorChip.text = studentInfo.major
            }
        }
        viewModel.logoutEvent.observe(viewLifecycleOwner, LogoutObserver(3, this))

        // These locals are captured and shared by both event closures for the life of this view;
        // restrictedMode stays false until the first ExploreRefreshEvent arrives.
        var restrictedMode = false
        var studentId: String? = null
        var accountObserved = false
        observeEvent<ExploreRefreshEvent>(isSticky = true) {
            restrictedMode = it.restrictedMode
            // This subscription is registered inside the outer handler by the first
            // ExploreRefreshEvent only; a later one loads again for the last AccountEvent.
            studentId?.let { id ->
                viewModel.loadStudentInfo(id, restrictedMode)
                viewModel.loadAvatar(id)
            }
            // Without this flag, each refresh event would add another AccountEvent subscription,
            // and every account change would trigger repeated loads.
            if (accountObserved) return@observeEvent
            accountObserved = true
            observeEvent<AccountEvent>(isSticky = true) {
                // Keeping the id lets a later refresh reload it; for example, after an
                // AccountEvent loads with false, a refresh carrying true reloads the same id in
                // restricted mode.
                studentId = it.studentId
                viewModel.loadStudentInfo(it.studentId, restrictedMode)
                viewModel.loadAvatar(it.studentId)
            }
        }
    }

    private fun setupSystemBars() {
        activity?.let {
            it.immersive()
            it.darkMode(false)
            WindowCompat.setDecorFitsSystemWindows(it.window, false)
        }
        // The decor no longer fits system windows, so this padding keeps the header below the
        // status bar.
        viewBinding.avatarImage.statusPadding()
    }

    /**
     * onViewCreated does not run again when a hidden fragment is shown, so the bar styling is
     * reapplied here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            setupSystemBars()
        }
    }
}
