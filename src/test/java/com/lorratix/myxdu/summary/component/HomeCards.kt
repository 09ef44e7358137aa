/*
 * Shared helpers for the home-tab card tests. CampusTest starts the campus server once per class
 * and, before each test, resets the app and reloads Library from that server's data. homeCard
 * saves a login, skips the splash and starts MainActivity, then uses the recursive find to wait
 * until the wanted card fragment has a view.
 */
package com.lorratix.myxdu.summary.component

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import campus.Library
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.activity.MainActivity
import org.junit.Before
import org.junit.BeforeClass

/** The campus stand-in for the whole class, and a clean app for each test. */
abstract class CampusTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun campus() {
            AppTestSupport.startServer()
        }
    }

    @Before
    fun clean() {
        AppTestSupport.reset()
        // Library is reloaded after the app reset, so every test starts from the same server data.
        Library.reset(AppTestSupport.server.data)
    }
}

/** The fragment of type [T] anywhere under [manager], if one is added. */
fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? = manager.fragments.firstNotNullOfOrNull {
    // The search is depth-first: a matching fragment is returned without looking at its children,
    // otherwise its child manager is searched, so the first match in add order wins.
    if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type)
}

/** Starts the app signed in (no splash image) and waits until the home tab holds the card [type]. */
fun <T : Fragment> homeCard(type: Class<T>): Pair<MainActivity, T> {
    AppTestSupport.saveLogin()
    AppTestSupport.noSplash()
    val main = AppTestSupport.start(MainActivity::class.java)
    var card: T? = null
    // The card is captured inside the predicate, and the wait ends only once its view exists, so
    // the card's onCreateView has run.
    AppTestSupport.idleUntil { find(main.supportFragmentManager, type)?.also { card = it }?.view != null }
    return main to card!!
}
