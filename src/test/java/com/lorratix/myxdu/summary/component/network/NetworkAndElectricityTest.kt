/*
 * Robolectric tests that open the home-screen electricity and network cards against the server
 * data held by AppTestSupport, then check what the cards, the electricity overlay and widget, and
 * the network details screen show. Loads finish off the test thread, so each check waits in
 * AppTestSupport.idleUntil until its condition holds rather than asserting at once. The two
 * helpers open a card through homeCard and bind its view; they are the first step of every test.
 * The off-campus test changes the shared server data and puts it back in a finally block, so the
 * tests that run after it see the default state.
 */
package com.lorratix.myxdu.summary.component.network

import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.preference.PreferenceManager
import app.course.model.NetworkItem
import campus.Payment
import campus.Ywtb
import com.drake.brv.utils.models
import com.drake.statelayout.Status
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.appwidget.electricity.ElectricityWidgetProvider
import com.lorratix.myxdu.databinding.FragmentElectricityDetailsBinding
import com.lorratix.myxdu.databinding.SummaryComponentElectricityBinding
import com.lorratix.myxdu.databinding.SummaryComponentNetworkBinding
import com.lorratix.myxdu.summary.component.electricity.ElectricityComponent
import com.lorratix.myxdu.summary.component.electricity.details.ElectricityDetailsFragment
import com.lorratix.myxdu.summary.component.find
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.summary.component.homeCard
import com.lorratix.myxdu.summary.component.network.details.NetworkActivity
import com.lorratix.myxdu.summary.component.network.details.NetworkCampusFragment
import com.lorratix.myxdu.summary.component.network.details.NetworkFragment
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalTime

/** The electricity card, its details and widget; the network card and its details screen. */
@RunWith(RobolectricTestRunner::class)
class NetworkAndElectricityTest : CampusTest() {
    /**
     * Returns as soon as the card exists, without waiting for data; each test then waits for the
     * exact text it needs.
     */
    private fun electricityCard(): Pair<ElectricityComponent, SummaryComponentElectricityBinding> {
        val card = homeCard(ElectricityComponent::class.java).second
        return card to SummaryComponentElectricityBinding.bind(card.requireView())
    }

    /** The student id starts with 21, so the card asks the new system, with its password set. */
    private fun networkCard(): Pair<NetworkComponent, SummaryComponentNetworkBinding> {
        // The password comes from the server data's "zfw" entry, so the card signs in with the
        // value the server checks; a missing entry throws here and fails the test at once.
        val password = AppTestSupport.server.data["zfw"]!!.jsonObject["password"]!!.jsonPrimitive.content
        // The value is written with commit rather than apply, so it is already stored when the
        // card is created below and reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("password_campus_network", password).commit()
        val card = homeCard(NetworkComponent::class.java).second
        val binding = SummaryComponentNetworkBinding.bind(card.requireView())
        // Waiting here for "6.50" means every caller gets a card that has already loaded its
        // usage.
        AppTestSupport.idleUntil { binding.tvNetworkBalance.text.toString() == "6.50" }
        return card to binding
    }

    @Test
    fun theElectricityCardShowsTheBalanceAndTheArrears() {
        val (card, binding) = electricityCard()
        // The arrears line is the last thing shown, so waiting for it also covers the balance:
        // 12.5 is formatted into the electricity_overdue string.
        AppTestSupport.idleUntil {
            binding.tvElectricityBalanceTips.text.toString() == card.getString(R.string.electricity_overdue, 12.5)
        }
        assertEquals("36.5", binding.tvElectricityBalance.text.toString())
        // A height above zero shows the balance view is measured and laid out, not only given its
        // text.
        assertTrue("the balance is laid out", binding.tvElectricityBalance.height > 0)
    }

    @Test
    fun offTheCampusNetworkTheElectricityCardSaysItServesTheCampusOnly() {
        // with nothing owed the arrears do not take the card's bottom line
        Payment.pay(AppTestSupport.server.data)
        // This puts the server data into the off-campus case named by the test; the finally block
        // below always undoes it, even when the wait times out.
        Ywtb.connectFrom(AppTestSupport.server.data, "222.25.160.8")
        try {
            val (card, binding) = electricityCard()
            AppTestSupport.idleUntil {
                // the bottom line of the state the card shows
                binding.stateLayout.children.first { it.isVisible }.findViewById<TextView>(R.id.tv_bottom)?.text ==
                    card.getString(R.string.only_for_campus_network)
            }
        } finally {
            // These two calls restore the defaults in the reverse order of the setup, so later
            // tests start with nothing paid and no address set.
            Ywtb.connectFrom(AppTestSupport.server.data, null)
            Payment.pay(AppTestSupport.server.data, false)
        }
    }

    @Test
    fun tappingTheElectricityCardOpensTheDetailsOverlay() {
        val (card, binding) = electricityCard()
        // A click before the card has set its listener would do nothing, so the test waits for the
        // listener first.
        AppTestSupport.idleUntil { binding.rootCard.hasOnClickListeners() }
        binding.rootCard.performClick()
        var details: ElectricityDetailsFragment? = null
        // The lookup returns null until the overlay fragment is added, and its view is null until
        // it is created; the also keeps the last result for the lines below.
        AppTestSupport.idleUntil { find(card.childFragmentManager, ElectricityDetailsFragment::class.java).also { details = it }?.view != null }
        val overlay = FragmentElectricityDetailsBinding.bind(details!!.requireView())
        assertEquals(AppTestSupport.studentId, overlay.usernameText.text.toString())
        // The balance text has more after a space (its unit), so only the part before the first
        // space is compared with "36.5".
        assertEquals("36.5", overlay.balanceText.text.split(" ").first())
    }

    @Test
    fun theElectricityWidgetShowsTheBalance() {
        val widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
        // The widget is created before the card loads, so the wait below sees it change from its
        // first state to the balance.
        val widget = widgets.createWidget(ElectricityWidgetProvider::class.java, R.layout.appwidget_electricity)
        val (card, _) = electricityCard()
        val shown = "36.5" + card.getString(R.string.electricity_unit)
        // The widget passes when its content description equals the balance and the unit together,
        // "36.5" followed by the electricity_unit string.
        AppTestSupport.idleUntil { widgets.getViewFor(widget).contentDescription?.toString() == shown }
    }

    @Test
    fun theNetworkCardShowsTheUsageOfTheSystemOfTheStudentId() {
        val (_, binding) = networkCard()
        // A unit of "GB" shows the card took the usage path for this student id, not a money
        // balance.
        assertEquals("GB", binding.tvNetworkBalanceUnit.text.toString())
        assertTrue("the usage is laid out", binding.tvNetworkBalance.height > 0)
    }

    @Test
    fun theNetworkDetailsShowTheCampusAndTheTelecomTab() {
        val (card, binding) = networkCard()
        binding.rootCard.performClick()
        // Clicking the card starts NetworkActivity, and AppTestSupport.next returns the activity
        // that was started.
        val details = AppTestSupport.next(card.requireActivity()) as NetworkActivity
        val tabs = details.viewBinding.tabNetwork
        // Both tabs and the campus fragment's view must exist before the first tab's list can be
        // read.
        AppTestSupport.idleUntil { tabs.tabCount == 2 && find(details.supportFragmentManager, NetworkCampusFragment::class.java)?.view != null }
        assertEquals(details.getString(R.string.network_telecom), tabs.getTabAt(1)!!.text)
        val campus = find(details.supportFragmentManager, NetworkCampusFragment::class.java)!!
        // The campus list must hold the bundle row named by network_bundle_name, with "校园网 30元/月"
        // as its value.
        assert(campus.viewBinding.campusRecView.models!!.contains(NetworkItem(details.getString(R.string.network_bundle_name), "校园网 30元/月")))

        // Position 1 is the telecom tab, whose label is checked above.
        details.viewBinding.viewPagerNetwork.currentItem = 1
        val now = LocalTime.now()
        // The window runs past midnight, so two tests are joined by or: at 23:45 the first one
        // holds, and at 00:05 the second; in that window the telecom part is skipped.
        if (now >= LocalTime.of(23, 20) || now <= LocalTime.of(0, 10)) return // the telecom system's nightly maintenance
        AppTestSupport.idleUntil {
            // The view check skips a fragment that exists but has not yet created its view, whose
            // binding cannot be read.
            val telecom = find(details.supportFragmentManager, NetworkFragment::class.java)?.takeIf { it.view != null }?.viewBinding
            // asked before the payment site's sign-in is through, the tab fails: a tap on it asks again
            telecom?.stateLayout?.takeIf { it.status == Status.ERROR }?.children?.first { it.isVisible }?.performClick()
            // The comparison with true turns a null at any step into false, so the wait goes on
            // until the row is shown.
            telecom?.networkRecView?.models?.contains(NetworkItem(details.getString(R.string.network_bundle_name), "校园宽带 100M 包月")) == true
        }
    }
}
