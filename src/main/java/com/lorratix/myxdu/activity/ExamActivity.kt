/*
 * Shows the exam schedule in a tabbed ViewPager and keeps a launcher shortcut in step with it.
 * Loading starts with viewModel.getTerm(), called either when the activity is opened from the
 * shortcut or when an ExploreRefreshEvent arrives. The term observer builds the pager and tabs,
 * then requests exams for that term. The exams observer then adds or removes the "exam" dynamic
 * shortcut. The fromShortcut flag is set before each getTerm call and read by the term observer.
 * The menu's export item only acts once both the term and the exams have loaded.
 */
package com.lorratix.myxdu.activity

import adapter.ExamViewPagerAdapter
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.evnonix.eventbus.store.ApplicationScopeViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityExamBinding
import com.lorratix.myxdu.viewmodel.ExamViewModel
import com.lorratix.myxdu.widget.MessageDialog
import event.ExploreRefreshEvent
import kotlinx.coroutines.Dispatchers

class ExamActivity : BaseActivity<ActivityExamBinding>(true, R.string.exam_schedule_title) {

    /**
     * Inflated lazily, so the layout is created the first time viewBinding is read.
     */
    private val binding by lazy {
        ActivityExamBinding.inflate(layoutInflater)
    }

    val viewModel by viewModels<ExamViewModel>()

    /**
     * Registered as a field because activity-result launchers must be registered before the
     * activity reaches STARTED; it asks the user for a text/calendar file to create.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.CreateDocument("text/calendar"),
        ExamIcsExportCallback(this)
    )

    /**
     * Set just before getTerm() so the term observer forwards it to getExams.
     */
    private var fromShortcut = false

    override val viewBinding get() = binding

    /**
     * 加载考试安排后添加快捷方式
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.exams.observe(this) {
            if (it.status == Status.SUCCESS) {
                // 添加快捷方式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    // Both lists are counted, so 0 earlier exams plus 2 school exams gives 2 and
                    // the shortcut is added, while two empty lists remove it.
                    if (it.data!!.examsBefore.size + it.data.examsSchool.size > 0) {
                        val intent = Intent(this, ExamActivity::class.java)
                            .setAction(Intent.ACTION_VIEW)
                            .putExtra("from", "shortcut")
                        // Uses the same id "exam" as the removal branch, so both branches act on
                        // one shortcut entry.
                        val shortcut = ShortcutInfo.Builder(this, "exam")
                            .setShortLabel(getString(R.string.exam_schedule_title))
                            .setLongLabel(getString(R.string.exam_schedule_title))
                            .setIcon(Icon.createWithResource(this, R.drawable.ic_exam_shortcut))
                            .setIntent(intent)
                            .build()
                        val shortcuts = arrayOf(shortcut)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                            MyXdu.context.getSystemService(ShortcutManager::class.java)
                                .addDynamicShortcuts(shortcuts.toList())
                        }
                    } else {
                        // 移除快捷方式
                        val shortcutIds = arrayOf("exam")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
                            MyXdu.context.getSystemService(ShortcutManager::class.java)
                                .removeDynamicShortcuts(shortcutIds.toList())
                    }
                }
            }
        }

        // 收到刷新事件后重新加载学期
        ApplicationScopeViewModelProvider.getEventBusCore().observeEvent(
            this,
            ExploreRefreshEvent::class.java.name,
            Dispatchers.Main.immediate,
            true
        ) { event: ExploreRefreshEvent ->
            fromShortcut = event.restrictedMode
            viewModel.getTerm()
        }

        viewModel.term.observe(this) {
            if (it.status == Status.SUCCESS) {
                // The stored term, still missing before the first fetch has kept one, is passed over.
                val mTerm = it.data ?: return@observe

                binding.viewPagerExam.apply {
                    // Each successful term emission replaces the adapter and attaches a new
                    // mediator, rebuilding the pages for that term.
                    adapter = ExamViewPagerAdapter(this@ExamActivity, mTerm)
                    // Keeps two pages on each side of the current one alive.
                    offscreenPageLimit = 2
                }

                TabLayoutMediator(
                    binding.tabExam, binding.viewPagerExam,
                    ActivityCallbacks(this)
                ).attach()

                // The term key joins year and term with a dash, so year 2023 and term 1 give
                // "2023-1".
                viewModel.getExams(
                    "${mTerm.currentYear}-${mTerm.currentTerm}",
                    fromShortcut
                )
            }
        }
        // Without this extra, nothing loads here until a refresh event arrives. The observers are
        // registered above first, so the result of this call is observed.
        if (intent.getStringExtra("from") == "shortcut") {
            fromShortcut = true
            viewModel.getTerm()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.exam_activity_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_export_exam_as_ics) {
            // If the exams or the term have not loaded yet, the item is still consumed by
            // returning true, but no dialog is shown.
            if (viewModel.exams.value?.data != null) {
                val term = viewModel.term.value?.data
                if (term != null) {
                    val dialogTitle = getString(R.string.timetable_export_as_ics_title)
                    val dialogMessage = getString(R.string.exam_export_as_ics_confirm)
                    val listener = ActivityDialogClickListener(this, term, 2)
                    val positiveText = getString(R.string.ok)
                    val negativeText = getString(R.string.cancel)

                    // The negative button and cancel have no listeners, so only the positive
                    // button leads on to the export.
                    MessageDialog().apply {
                        message = dialogMessage
                        title = dialogTitle
                        positiveButtonText = positiveText
                        negativeButtonText = negativeText
                        positiveListener = listener
                        negativeListener = null
                        isCancelable = true
                        cancelListener = null
                    }.show(supportFragmentManager, null)
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
