/*
 * Checks the physics experiments of an account bound the way the account screen stores it. The
 * list and the home card show the server's experiments, and a wrong password and a closed system
 * each end in their own dialog. Every test reopens the system first. The activity is built
 * directly rather than through the launcher.
 */
package com.lorratix.myxdu.activity

import android.widget.TextView
import androidx.preference.PreferenceManager
import campus.Physics
import com.drake.brv.utils.models
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.model.main.PhysicsExp
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.summary.component.homeCard
import com.lorratix.myxdu.summary.component.physicsexperiment.PhysicsExperimentComponent
import com.lorratix.myxdu.widget.MessageDialog
import crypto.PasswordEncryptor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The physics experiments of the bound account, on their screen and on the summary card. */
@RunWith(RobolectricTestRunner::class)
class PhysicsExperimentTest : CampusTest() {
    @Before
    fun systemOpen() {
        // Runs before each test. The second test closes the system again halfway through.
        Physics.setClosed(AppTestSupport.server.data, false)
    }

    /** Binds the physics account the way the account screen stores it, and opens the experiments. */
    private fun open(password: String): PhysicsExperimentActivity {
        // The account is one preference value, "id encryptedPassword", encrypted with the id as
        // the second argument.
        val id = AppTestSupport.studentId
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("account_physics_exp", "$id ${PasswordEncryptor.encrypt(password, id)}").commit()
        // Built directly, so no sign-in or launcher step runs first.
        return Robolectric.buildActivity(PhysicsExperimentActivity::class.java).setup().get()
    }

    /**
     * Waits until a MessageDialog is among the activity's fragments and returns its title. It
     * times out if no dialog appears.
     */
    private fun dialogTitle(activity: PhysicsExperimentActivity): CharSequence? {
        var dialog: MessageDialog? = null
        AppTestSupport.idleUntil {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull()
            dialog != null
        }
        return dialog!!.title
    }

    @Test
    fun listAndCardShowTheBoundAccountsExperiments() {
        // This is the password the server's data accepts for the account. The wrong-password test
        // uses another value.
        val physics = open("wl#2024")
        fun shown() = physics.viewBinding.recViewPhysicsExp.models.orEmpty().map { (it as PhysicsExp).run { name to teacher } }
        AppTestSupport.idleUntil { shown() == listOf("光的干涉" to "王建国", "霍尔效应" to "陈立") }
        // The total matches the two listed experiments.
        assertEquals("2", physics.viewBinding.phyExpTotal.text)

        // on the home card: the first experiment is tomorrow's
        val card = homeCard(PhysicsExperimentComponent::class.java).second.requireView()
        AppTestSupport.idleUntil { card.findViewById<TextView>(R.id.physics_experiment_count).isShown }
        assertEquals("1", card.findViewById<TextView>(R.id.physics_experiment_count).text)
    }

    @Test
    fun wrongPasswordAndClosedSystemAreEachTold() {
        val refused = open("wrong")
        assertEquals(refused.getString(R.string.physics_exp_login_failed), dialogTitle(refused))

        // Closed after the first screen. The second screen uses the right password, so its dialog
        // can only come from the server's closed state.
        Physics.setClosed(AppTestSupport.server.data, true)
        val closed = open("wl#2024")
        assertEquals(closed.getString(R.string.system_closed), dialogTitle(closed))
    }
}
