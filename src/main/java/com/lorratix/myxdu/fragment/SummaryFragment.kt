/*
 * Builds the summary screen: a fixed week section and hitokoto section, then a set of card
 * components laid out in a FlexboxLayout. SummaryViewModel's child component list decides which
 * cards appear and in what order. Each emission of that list makes beginSettingUpComponents
 * rebuild every card in one fragment transaction, and then wires the settings buttons to the same
 * cardComponentList. Sticky ExploreRefreshEvent and AccountEvent supply the restrictedMode value,
 * kept as isLoggedIn, and the student id. Those two values drive the list and student-info
 * fetches, and pull-to-refresh repeats both fetches. A successful student-info result installs a
 * global watermark.
 */
package com.lorratix.myxdu.fragment

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.WindowCompat
import android.content.Intent
import app.course.model.CardComponentInfo
import com.lorratix.myxdu.summary.base.manage.SummaryCardComponentManageActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.evnonix.eventbus.observeEvent
import com.google.android.flexbox.FlexboxLayout
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentSummaryBinding
import com.lorratix.myxdu.summary.base.SummaryComponentContainer
import com.lorratix.myxdu.summary.component.card.CardComponent
import com.lorratix.myxdu.summary.component.course.CourseComponent
import com.lorratix.myxdu.summary.component.electricity.ElectricityComponent
import com.lorratix.myxdu.summary.component.exam.ExamComponent
import com.lorratix.myxdu.summary.component.hitokoto.HitokotoComponent
import com.lorratix.myxdu.summary.component.library.LibraryComponent
import com.lorratix.myxdu.summary.component.network.NetworkComponent
import com.lorratix.myxdu.summary.component.notice.NoticeComponent
import com.lorratix.myxdu.summary.component.physicsexperiment.PhysicsExperimentComponent
import com.lorratix.myxdu.summary.component.sports.SportsComponent
import com.lorratix.myxdu.summary.component.week.WeekComponent
import com.lorratix.myxdu.utils.ktx.dp
import androidx.core.view.isGone
import com.drake.statusbar.darkMode
import com.drake.statusbar.immersive
import com.lorratix.myxdu.utils.ktx.sp
import com.lorratix.myxdu.viewmodel.SummaryViewModel
import event.AccountEvent
import event.ExploreRefreshEvent
import watermark.WaterMark
import watermark.WaterMarkHolder

/**
 * cardComponentList comes from SummaryComponentContainer and is shared state here:
 * beginSettingUpComponents fills it, the save button hands it to the view model, and the manage
 * screen gets a copy of it in its intent.
 */
class SummaryFragment : SummaryComponentContainer<FragmentSummaryBinding>() {

    override val viewBinding by viewBinding(FragmentSummaryBinding::bind)
    val viewModel by viewModels<SummaryViewModel>()

    /**
     * Holds ExploreRefreshEvent.restrictedMode and stays false until the first such event arrives;
     * every fetch reads it.
     */
    private var isLoggedIn = false
    /**
     * Set only by AccountEvent, so a fetch made before that event passes an empty id.
     */
    private var studentId = ""

    /**
     * Read once per fragment instance and true when the key is absent; nothing in this class
     * writes it, so a change to the preference made later is not seen by this instance.
     */
    private val isFirstTimeInitialization by lazy {
        requireContext().getSharedPreferences("card_component_info", Context.MODE_PRIVATE)
            .getBoolean("isFirstTimeInitialization", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Removing this entry before super.onCreate keeps the framework from restoring child
        // fragments saved under it; the cards are created again by beginSettingUpComponents
        // instead.
        savedInstanceState?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupWindowAppearance()

        // Runs on every emission, including the value re-delivered to a recreated view, and each
        // run discards and rebuilds all card containers.
        viewModel.childComponentListLiveData.observe(viewLifecycleOwner) {
            beginSettingUpComponents()
            // Stops the spinner that the refresh listener started, because a list emission ends a
            // refresh.
            viewBinding.refreshLayout.isRefreshing = false

            //设置卡片组件样式
            viewBinding.root.findViewById<View>(R.id.layout_settings).apply {
                setOnClickListener {
                    // Passes the root view along with the list, so the saved positions come from
                    // the cards as they are currently laid out.
                    viewModel.saveCardComponentsPosition(viewBinding.root, cardComponentList)
                    showMessage("当前的卡片组件排序已经保存!")
                }
                // 打开卡片组件管理界面
                findViewById<View>(R.id.item_settings).setOnClickListener {
                    // The boolean in each CardComponentInfo is true for cards left without a
                    // component because isComponentMissing reported them, so the manage screen
                    // receives hidden cards as well as shown ones.
                    startActivity(Intent(requireContext(), SummaryCardComponentManageActivity::class.java).putExtra(
                        "card_component_list",
                        ArrayList(cardComponentList.map { CardComponentInfo(it.tag, it.name, it.component == null, it.size, it.order) })
                    ))
                }
                //设置项不可见时为卡片容器添加底部边距
                if (visibility != View.VISIBLE) {
                    // Reassigning layoutParams after the margin change is what makes the container
                    // apply the new 12.dp bottom margin.
                    viewBinding.root.findViewById<FlexboxLayout>(R.id.card_component_container)?.apply {
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            bottomMargin = 12.dp
                        }.also {
                            layoutParams = it
                        }
                    }
                }
            }
        }

        viewModel.studentInfoState.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.ERROR -> {
                    Toast.makeText(
                        context,
                        getString(R.string.get_student_info_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Loading needs no UI here; the refresh spinner is controlled only by the list
                // observer.
                Status.LOADING -> {

                }

                Status.SUCCESS -> {
                    // Replaces the process-wide watermark on each successful student-info result,
                    // so the last success decides it.
                    WaterMarkHolder.watermark = WaterMark(
                        paintAngle = -15,
                        backgroundColor = requireContext().getColor(R.color.waterMarkColor),
                        textSize = 14.sp,
                        columnWidth = 36.dp,
                        rowHeight = 36.dp,
                        paintAlign = Paint.Align.CENTER
                    )
                }
            }
        }

        // The AccountEvent observer is registered inside the ExploreRefreshEvent handler, so
        // isLoggedIn is set before getStudentInfo reads it. Only the first ExploreRefreshEvent
        // registers the AccountEvent observer; later ones fetch student info with the last
        // studentId. Because both events are sticky, an observer added later still receives the
        // last event.
        var accountObserved = false
        observeEvent<ExploreRefreshEvent>(isSticky = true) { event ->
            isLoggedIn = event.restrictedMode
            viewModel.fetchChildComponentsList(isLoggedIn)
            if (!accountObserved) {
                accountObserved = true
                observeEvent<AccountEvent>(isSticky = true) {
                    studentId = it.studentId
                    viewModel.getStudentInfo(studentId, isLoggedIn)
                }
            } else {
                viewModel.getStudentInfo(studentId, isLoggedIn)
            }
        }

        viewBinding.refreshLayout.apply {
            // resolveAttribute with resolveRefs true follows theme references, so data holds the
            // final colorAccent color.
            setColorSchemeColors(
                TypedValue().also {
                    requireContext().theme.resolveAttribute(R.attr.colorAccent, it, true)
                }.data
            )
            setOnRefreshListener {
                // Repeats both fetches with the current flag and id; the list observer then clears
                // isRefreshing once the list emits.
                viewModel.fetchChildComponentsList(isLoggedIn)
                viewModel.getStudentInfo(studentId, isLoggedIn)
            }
        }
        viewModel.getAllShowedCardComponents()
    }

    /**
     * Clears the card list and the Flexbox views, then in one transaction keeps the two fixed
     * sections and adds one fresh container and component for each card that is not missing, in
     * saved order.
     */
    private fun beginSettingUpComponents() {
        // The cards are set up anew from the saved list each time, in fresh containers.
        cardComponentList.clear()
        // The old card views go with this call, which is why each card's old fragment is removed
        // below before a new one is added.
        viewBinding.root.findViewById<FlexboxLayout>(R.id.card_component_container).removeAllViews()
        // All adds, removes and shows below are batched into this single transaction and applied
        // together when it runs.
        childFragmentManager.commit {
            viewBinding.root.findViewById<FragmentContainerView>(R.id.container_week)?.tag =
                "week_component"
            // The fixed sections are reused when their tag is already registered, so repeated
            // rebuilds never add a second week or hitokoto fragment.
            childFragmentManager.findFragmentByTag("week_component")?.let { show(it) }
                ?: WeekComponent().let {
                    add(R.id.container_week, it, "week_component")
                    show(it)
                }

            viewBinding.root.findViewById<FragmentContainerView>(R.id.container_hitokoto)?.tag =
                "hitokoto_component"
            childFragmentManager.findFragmentByTag("hitokoto_component")?.let { show(it) }
                ?: HitokotoComponent().let {
                    add(R.id.container_hitokoto, it, "hitokoto_component")
                    show(it)
                }

            // 已存在的卡片组件先移除，再按保存的顺序重新添加
            val noticeComponentName = getString(NoticeComponent.componentNameStringId)
            // Each card follows the same steps: drop the fragment left from the last build, then
            // add an item that keeps its tag, name, order and size even when its component is
            // null.
            childFragmentManager.findFragmentByTag("NoticeComponent")?.let { remove(it) }
            cardComponentList.add(
                SummaryComponentContainer.CardComponentItem(
                    "NoticeComponent",
                    noticeComponentName,
                    if (isComponentMissing("NoticeComponent")) null else NoticeComponent(),
                    getCardOrder("NoticeComponent"),
                    SummaryComponentContainer.CardComponentSize.LARGE
                )
            )

            val courseComponentName = getString(CourseComponent.componentNameStringId)
            childFragmentManager.findFragmentByTag("CourseComponent")?.let { remove(it) }
            cardComponentList.add(
                SummaryComponentContainer.CardComponentItem(
                    "CourseComponent",
                    courseComponentName,
                    if (isComponentMissing("CourseComponent")) null else CourseComponent(),
                    getCardOrder("CourseComponent"),
                    SummaryComponentContainer.CardComponentSize.LARGE
                )
            )

            val examComponentName = getString(ExamComponent.componentNameStringId)
            childFragmentManager.findFragmentByTag("ExamComponent")?.let { remove(it) }
            cardComponentList.add(
                SummaryComponentContainer.CardComponentItem(
                    "ExamComponent",
                    examComponentName,
                    if (isComponentMissing("ExamComponent")) null else ExamComponent(),
                    getCardOrder("ExamComponent"),
                    SummaryComponentContainer.CardComponentSize.LARGE
                )
            )

            val physicsExperimentComponentName =
                getString(PhysicsExperimentComponent.componentNameStringId)
            childFragmentManager.findFragmentByTag("PhysicsExperimentComponent")?.let { remove(it) }
            cardComponentList.add(
                SummaryComponentContainer.CardComponentItem(
                    "PhysicsExperimentComponent",
                    physicsExperimentComponentName,
                    if (isComponentMissing("PhysicsExperimentComponent")) null else PhysicsExperimentComponent(),
                    getCardOrder("PhysicsExperimentComponent"),
                    SummaryComponentContainer.CardComponentSize.LARGE
                )
            )

            val cardComponentName = getString(CardComponent.componentNameStringId)
            childFragmentManager.findFragmentByTag("CardComponent")?.let { remove(it) }
            cardComponentList.add(
                SummaryComponentContainer.CardComponentItem(
                    "CardComponent",
                    cardComponentName,
                    if (isComponentMissing("CardComponent")) null else CardComponent(),
                    getCardOrder("CardComponent"),
                    SummaryComponentContainer.CardComponentSize.SMALL
                )
            )

            val networkComponentName = getString(NetworkComponent.componentNameStringId)
            childFragmentManager.findFragmentByTag("NetworkComponent")?.let { remove(it) }
            cardComponentList.add(
                SummaryComponentContainer.CardComponentItem(
                    "NetworkComponent",
                    networkComponentName,
                    if (isComponentMissing("NetworkComponent")) null else NetworkComponent(),
                    getCardOrder("NetworkComponent"),
                    SummaryComponentContainer.CardComponentSize.SMALL
                )
            )

            val electricityComponentName = getString(ElectricityComponent.componentNameStringId)
            childFragmentManager.findFragmentByTag("ElectricityComponent")?.let { remove(it) }
            cardComponentList.add(
                SummaryComponentContainer.CardComponentItem(
                    "ElectricityComponent",
                    electricityComponentName,
                    if (isComponentMissing("ElectricityComponent")) null else ElectricityComponent(),
                    getCardOrder("ElectricityComponent"),
                    SummaryComponentContainer.CardComponentSize.SMALL
                )
            )

            val libraryComponentName = getString(LibraryComponent.componentNameStringId)
            childFragmentManager.findFragmentByTag("LibraryComponent")?.let { remove(it) }
            cardComponentList.add(
                SummaryComponentContainer.CardComponentItem(
                    "LibraryComponent",
                    libraryComponentName,
                    if (isComponentMissing("LibraryComponent")) null else LibraryComponent(),
                    getCardOrder("LibraryComponent"),
                    SummaryComponentContainer.CardComponentSize.SMALL
                )
            )

            val sportsComponentName = getString(SportsComponent.componentNameStringId)
            childFragmentManager.findFragmentByTag("SportsComponent")?.let { remove(it) }
            cardComponentList.add(
                SummaryComponentContainer.CardComponentItem(
                    "SportsComponent",
                    sportsComponentName,
                    if (isComponentMissing("SportsComponent")) null else SportsComponent(),
                    getCardOrder("SportsComponent"),
                    SummaryComponentContainer.CardComponentSize.SMALL
                )
            )

            // sortBy is stable, so cards tied at Int.MAX_VALUE keep insertion order; on first run
            // every order is Int.MAX_VALUE, giving Notice, Course, Exam, PhysicsExperiment, Card,
            // Network, Electricity, Library, Sports.
            cardComponentList.sortBy { it.order }
            cardComponentList.forEach {
                // Hidden cards get no container at all, so they take no space in the Flexbox.
                val component = it.component ?: return@forEach
                val componentContainer = FragmentContainerView(requireContext())
                viewBinding.root.findViewById<FlexboxLayout>(R.id.card_component_container).addView(
                    // 将空布局容器添加到FlexboxLayout.
                    componentContainer.apply {
                        tag = it.tag
                        // A generated id is needed because the transaction's add below finds its
                        // container by view id.
                        id = View.generateViewId()
                        // 设置LayoutParams
                        val screenWidth = requireContext().resources.displayMetrics.widthPixels
                        // Two small cards plus the 12.dp gap fill the same width as one large
                        // card: with W = 1080 px, 16.dp = 48 and 12.dp = 36, a large card gets 984
                        // and a small card gets (1080 - 96 - 36) / 2 = 474.
                        val width =
                            if (it.size == SummaryComponentContainer.CardComponentSize.LARGE)
                                screenWidth - 16.dp * 2 //屏幕宽度 - 两侧边距
                            else
                                (screenWidth - 16.dp * 2 - 12.dp) / 2 //(屏幕宽度 - 两侧边距 - 列间距) / 2
                        // -2 is WRAP_CONTENT, so each card's height follows its content.
                        layoutParams = FlexboxLayout.LayoutParams(width, -2)
                    }
                )
                // The fragment is tagged with the card tag, which is how the next rebuild finds
                // and removes it.
                add(componentContainer.id, component, it.tag)
                show(component)
            }
        }
    }

    /**
     * Returns the saved index for this tag. It returns Int.MAX_VALUE on first run, when no list is
     * loaded, or when the tag is absent. For example, a saved list holding CourseComponent at
     * index 0 and NoticeComponent at index 1 puts Course before Notice, and every other card after
     * both.
     */
    fun getCardOrder(cardComponentName: String): Int {
        if (viewModel.childComponentListLiveData.value?.data.isNullOrEmpty() || isFirstTimeInitialization) {
            return Int.MAX_VALUE
        }
        return viewModel.childComponentListLiveData.value?.data?.find { it.tag == cardComponentName }?.index
            ?: Int.MAX_VALUE
    }

    /**
     * The checks run in this order: first run shows every card even with no saved list, an empty
     * or unloaded list then hides every card, and otherwise a card is hidden only when its tag is
     * absent from the list.
     */
    fun isComponentMissing(cardComponentName: String): Boolean {
        if (isFirstTimeInitialization) {
            return false
        }
        if (viewModel.childComponentListLiveData.value?.data.isNullOrEmpty()) {
            return true
        }
        return viewModel.childComponentListLiveData.value?.data?.find { it.tag == cardComponentName } == null
    }

    /**
     * 设置Fragment的窗口外观
     */
    fun setupWindowAppearance() {
        // When the fragment is detached, activity is null and the window settings are skipped; the
        // week container is still hidden.
        activity?.let { activity ->
            activity.immersive()
            activity.darkMode(false)
            // With this set to false the content is laid out behind the system bars.
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }

        // The week container is hidden on every call, including each time the fragment becomes
        // visible again.
        viewBinding.containerWeek.isGone = true
    }

    /**
     * Window settings belong to the activity, so they are applied again whenever this fragment is
     * shown after being hidden, not only in onViewCreated.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            setupWindowAppearance()
        }
    }
}
