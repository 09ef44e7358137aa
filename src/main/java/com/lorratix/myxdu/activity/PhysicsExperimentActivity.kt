/*
 * Shows the user's physics experiments as a list with time, place, teacher and a colour-coded
 * score. Three view-model LiveData streams form a chain: a successful user-info check either logs
 * in or, when opened from a shortcut, fetches experiments directly. A successful login then
 * fetches experiments, and the experiments result switches the state layout between loading,
 * empty, error and content. The fromShortcut flag is set from the launching intent before the
 * user-info check, and it decides which branch the chain takes.
 */
package com.lorratix.myxdu.activity

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.exception.InvalidUserInfoException
import com.lorratix.myxdu.base.exception.PhysicsExperimentsSystemClosedException
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityPhysicsExperimentBinding
import com.lorratix.myxdu.databinding.ItemPhysicsExpBinding
import com.lorratix.myxdu.model.main.PhysicsExp
import com.lorratix.myxdu.utils.ktx.onRetry
import com.lorratix.myxdu.utils.ktx.setEmptyTips
import com.lorratix.myxdu.viewmodel.PhysicsExperimentViewModel
import com.lorratix.myxdu.widget.MessageDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PhysicsExperimentActivity :
    BaseActivity<ActivityPhysicsExperimentBinding>(true, R.string.physics_exp_title) {

    /**
     * Set only when the intent extra "from" equals "shortcut". It chooses between login and a
     * direct getExperiments(true) call. It is also passed to getExperiments after a login error
     * that is neither a closed system nor invalid user info.
     */
    private var fromShortcut = false

    override val viewBinding: ActivityPhysicsExperimentBinding by lazy {
        ActivityPhysicsExperimentBinding.inflate(layoutInflater)
    }

    private val viewModel: PhysicsExperimentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.stateLayout.run {
            setEmptyTips(R.string.physics_no_exp)
            // Retry only refetches the experiments with false; it does not repeat the login.
            onRetry {
                viewModel.getExperiments(false)
            }
        }
        viewBinding.recViewPhysicsExp.run {
            linear()
            setup {
                addType<PhysicsExp>(R.layout.item_physics_exp)
                onBind {
                    val binding = ItemPhysicsExpBinding.bind(itemView)
                    val holder = this
                    val exp = getModel<PhysicsExp>()
                    // Indexed by Calendar.DAY_OF_WEEK minus one, and Calendar numbers Sunday 1
                    // through Saturday 7, so Sunday must come first. A Wednesday gives 4, index 3,
                    // 星期三.
                    val arr: Array<String> =
                        arrayOf(
                            "星期日", "星期一",
                            "星期二", "星期三",
                            "星期四", "星期五", "星期六"
                        )
                    val cal = Calendar.getInstance()
                    // The experiment date is expected in yyyy-MM-dd form, parsed under the China
                    // locale.
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    val date = sdf.parse(exp.date)
                    cal.time = date
                    val w = cal.get(Calendar.DAY_OF_WEEK) - 1
                    val week = arr[w]
                    // Only the text before the first colon is read as the hour. For example,
                    // "14:30" gives 14, which is not under 12 but is under 18, so 下午. Any hour
                    // from 18 up gives 晚上.
                    val startHour = exp.startTime.split(":")[0].toInt()
                    val time = when {
                        startHour < 12 -> "上午"
                        startHour < 18 -> "下午"
                        else -> "晚上"
                    }
                    binding.expName.text = exp.name
                    // The resource receives five arguments in order: date, weekday name, period of
                    // day, start time and end time.
                    val stringTime = getString(
                        R.string.physics_exp_time, exp.date, week, time, exp.startTime, exp.endTime
                    )
                    binding.expTime.text = stringTime
                    binding.expPlace.text = exp.place
                    binding.expTeacher.text = exp.teacher
                    //成绩的颜色变化
                    val strScore = exp.score
                    val viewScore = binding.expScore
                    viewScore.text = strScore

                    // The 未录入 text is matched first, so the numeric conversions below only run on
                    // other score strings.
                    if (exp.score == "未录入") {
                        viewScore.setTextColor(
                            ContextCompat.getColor(holder.context, R.color.appBlueColor)
                        )
                        //文字和背景色一致
                        val colorStatusStateList = ColorStateList.valueOf(
                            ContextCompat.getColor(holder.context, R.color.blueColorChip)
                        )
                        viewScore.backgroundTintList = colorStatusStateList
                    } else if (exp.score.toInt() >= 60) {
                        viewScore.setTextColor(
                            ContextCompat.getColor(holder.context, R.color.appGreenColor)
                        )
                        //文字和背景色一致
                        val colorStatusStateList = ColorStateList.valueOf(
                            ContextCompat.getColor(holder.context, R.color.greenColorChip)
                        )
                        viewScore.backgroundTintList = colorStatusStateList
                    } else if (exp.score.toInt() < 60) {
                        viewScore.setTextColor(
                            ContextCompat.getColor(holder.context, R.color.appRedColor)
                        )
                        //文字和背景色一致
                        val colorStatusStateList = ColorStateList.valueOf(
                            ContextCompat.getColor(holder.context, R.color.redColorChip)
                        )
                        viewScore.backgroundTintList = colorStatusStateList
                    }
                    binding.expPage.text = exp.page
                }
            }.models = emptyList()
        }
        // Only SUCCESS is acted on; loading and error states of the user-info check are ignored
        // here.
        viewModel.userInfo.observe(this) {
            if (it.status == Status.SUCCESS) {
                if (!fromShortcut) {
                    // The pair's first and second values are passed to login as its two arguments.
                    val pairUserInfo = it.data!! as Pair<String, String>
                    viewModel.login(pairUserInfo.first, pairUserInfo.second)
                } else {
                    viewModel.getExperiments(true)
                }
            }
        }
        viewModel.loginState.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // Login success fetches with false, whatever fromShortcut is.
                    viewModel.getExperiments(false)
                }

                Status.ERROR -> {
                    val error = it.error

                    // A closed system and rejected user info each get a non-cancelable dialog, so
                    // the user must press the button to go on.
                    if (error is PhysicsExperimentsSystemClosedException) {
                        MessageDialog.Builder(this).apply {
                            title = getString(R.string.system_closed)
                            positiveButtonText = getString(R.string.ok)
                            positiveListener = SystemClosedDialogListener(this@PhysicsExperimentActivity, 0)
                            cancelable = false
                        }.show()
                    } else if (error is InvalidUserInfoException) {
                        MessageDialog.Builder(this).apply {
                            title = getString(R.string.physics_exp_login_failed)
                            positiveButtonText = getString(R.string.ok)
                            positiveListener = LoginErrorClickListener(this@PhysicsExperimentActivity, 1)
                            cancelable = false
                        }.show()
                    } else {
                        // Any other login error still goes on to fetch the experiments, passing
                        // fromShortcut as the argument.
                        viewModel.getExperiments(fromShortcut)
                    }
                }

                Status.LOADING -> {
                    viewBinding.stateLayout.showLoading()
                }
            }

        }
        viewModel.experiments.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data as List<PhysicsExp>?;
                    // The count shows 0 when the data is null.
                    viewBinding.phyExpTotal.text = (data?.size ?: 0).toString()
                    // On null or empty data the empty view is shown and the adapter models are
                    // left as they were.
                    if (data.isNullOrEmpty()) {
                        viewBinding.stateLayout.showEmpty()
                    } else {
                        viewBinding.recViewPhysicsExp.bindingAdapter.models = data
                        viewBinding.stateLayout.showContent()
                    }
                }

                Status.ERROR -> {
                    viewBinding.stateLayout.showError()
                }

                Status.LOADING -> {
                    viewBinding.stateLayout.showLoading()
                }
            }
        }
        // The flag is set before checkUserInfo runs, so the userInfo observer sees the shortcut
        // branch.
        if (intent.getStringExtra("from") == "shortcut") {
            fromShortcut = true
            viewModel.checkUserInfo()
        }
        viewModel.checkUserInfo()
    }
}
