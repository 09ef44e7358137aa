/*
 * Gives the Robolectric screen tests one local campus server per JVM. The app reaches it through a
 * loopback relay that a test can cut, and a system property points the app at that relay. Between
 * tests the app's and the server's state is wiped. Activities are driven by running the main
 * looper until a condition holds. The order is: startServer from @BeforeClass, reset from @Before,
 * then saveLogin, start and next as the test needs.
 */
package com.lorratix.myxdu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.Display
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import app.course.model.Credential
import campus.CampusServer
import campus.Ids
import campus.MyXduBackend
import campus.Sports
import com.evnonix.eventbus.store.ApplicationScopeViewModelProvider
import com.lorratix.httputils.HttpUtils
import com.lorratix.myxdu.base.application.MyXdu
import crypto.PasswordEncryptor
import crypto.RsaEncryptor
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplayManager
import kotlin.concurrent.thread
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.Permission
import java.time.Duration

/**
 * What the screen tests share. [server]: one campus stand-in per JVM on the data file (property `campus.data`,
 * default stubs/server/student.json), named by the app's `myxdu.campus` setting: call [startServer] from a
 * `@BeforeClass`, before MyXdu builds its client. [reset] in `@Before` forgets what an earlier test left (and
 * gives the display its mode).
 * [saveLogin] stores the ids sign-in as the login screen does; [start] launches the launcher and follows the
 * screens it opens.
 */
object AppTestSupport {
    /**
     * The same data file also supplies the sign-in read by studentId and password.
     */
    private val dataFile = File(System.getProperty("campus.data", "stubs/server/student.json"))

    /**
     * Lazy, so the first access swaps the key, starts the server and sets the property exactly
     * once per JVM.
     */
    val server: CampusServer by lazy {
        sportsKey()
        CampusServer(dataFile).start().also {
            // The address is "host:port". The app is given the relay's port rather than the
            // server's own, so all its traffic passes the relay.
            System.setProperty(MyXdu.CAMPUS_PROPERTY, "127.0.0.1:" + relay(it.address.substringAfter(':').toInt()))
        }
    }

    /** The sports service's private key is its own: the app encrypts the password for the stand-in's key pair instead. */
    private fun sportsKey() {
        val field = RsaEncryptor::class.java.getDeclaredField("publicKey")
        // Reading the field first makes RsaEncryptor initialise its statics, so its initialiser
        // cannot later overwrite the value written below.
        RsaEncryptor.publicKey.hashCode()
        // Writing at the field's static base and offset through Unsafe replaces the value even
        // though plain reflection refuses to set a final static field.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), Sports.keyPair.public)
    }

    /** Whether the app reaches the campus; while off, its connections are dropped (as with no network). */
    @Volatile
    var campusReachable = true
        set(value) {
            field = value
            // Locked on the same list the relay adds to, so no pair can be added while the list is
            // emptied.
            if (!value) synchronized(open) { open.forEach { it.close() }; open.clear() }
        }

    /**
     * Both ends of each relayed connection, guarded by the list's own monitor.
     */
    private val open = mutableListOf<Socket>()

    /** The app's connections pass this relay on their way to the server's [port], so that a test can cut them. */
    private fun relay(port: Int): Int {
        // Listens on loopback only, with port 0 for any free port and a backlog of 50.
        val listener = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        // The accept loop never ends, and daemon threads let the JVM exit anyway.
        thread(isDaemon = true) {
            while (true) {
                val app = listener.accept()
                if (!campusReachable) { app.close(); continue }
                val campus = Socket(InetAddress.getLoopbackAddress(), port)
                synchronized(open) { open += app; open += campus }
                // Each direction is copied on its own thread. When one side ends, closing the
                // other socket also stops the opposite copy. Errors from sockets that are already
                // closed are swallowed by runCatching.
                thread(isDaemon = true) { runCatching { app.inputStream.copyTo(campus.outputStream) }; campus.close() }
                thread(isDaemon = true) { runCatching { campus.inputStream.copyTo(app.outputStream) }; app.close() }
            }
        }
        return listener.localPort
    }

    /**
     * Returns the lazy server, starting it on the first call.
     */
    fun startServer(): CampusServer = server

    /**
     * Parsed on first use. The data file must hold an "ids" object with "username" and "password",
     * or these lookups throw.
     */
    private val ids by lazy { Json.parseToJsonElement(dataFile.readText()).jsonObject["ids"]!!.jsonObject }
    val studentId: String get() = ids["username"]!!.jsonPrimitive.content
    val password: String get() = ids["password"]!!.jsonPrimitive.content

    /** Clears the saved logins and tables, cookies, sticky events, and the server's sign-ins, failed logins and releases. */
    fun reset() {
        display()
        // Keeps the app's own handler as crashHandler. Skipping failTest means a second reset does
        // not overwrite it with failTest.
        Thread.getDefaultUncaughtExceptionHandler()?.takeIf { it !== failTest }?.let { crashHandler = it }
        Thread.setDefaultUncaughtExceptionHandler(failTest)
        MyXdu.okHttpClient.dispatcher.cancelAll() // drops what an earlier test still has in flight
        // Evicting pooled connections makes the next request open a fresh connection through the
        // relay.
        MyXdu.okHttpClient.connectionPool.evictAll()
        // Off then on closes every relayed socket an earlier test left open and leaves the campus
        // reachable.
        campusReachable = false
        campusReachable = true
        MyXdu.database.clearAllTables()
        HttpUtils.HttpHelper.getCookieJar().removeAllCookies()
        ApplicationScopeViewModelProvider.viewModelStore.clear()
        Ids.run(server.data).apply { signedIn.clear(); failures.clear() }
        MyXduBackend.publish(server.data, null)
    }

    /**
     * The app's crash handler (CustomActivityOnCrash: it opens the crash screen and ends the process). While a test
     * runs, an uncaught exception fails the test instead, so a test that means a crash calls this one itself.
     */
    lateinit var crashHandler: Thread.UncaughtExceptionHandler
        /**
         * Only reset assigns it.
         */
        private set

    /**
     * Rethrows, so that an uncaught exception surfaces as a test failure instead of running the
     * app's handler.
     */
    private val failTest = Thread.UncaughtExceptionHandler { _, e -> throw e }

    /**
     * Runs [block], in which the app may end its process (the crash handler and the crash screen's restart do):
     * the exit is stopped and [block] returns true, as the process would have ended there.
     */
    @Suppress("DEPRECATION")
    fun withoutExit(block: () -> Unit): Boolean {
        // The previous manager is restored in finally, whatever the block does.
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Turns System.exit into a SecurityException, which the catch below reports as true.
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            // Allows every other check, so the block runs as usual. Any SecurityException the
            // block throws also counts as an exit.
            override fun checkPermission(perm: Permission) {}
        })
        return try {
            block()
            false
        } catch (e: SecurityException) {
            true
        } finally {
            System.setSecurityManager(before)
        }
    }

    /** Gives the emulated display the mode a real one reports (BaseActivity picks the best of them). */
    fun display() = ShadowDisplayManager.setSupportedModes(
        Display.DEFAULT_DISPLAY,
        ShadowDisplayManager.ModeBuilder.modeBuilder(1).setWidth(1080).setHeight(2400).setRefreshRate(60f).build()
    )

    /** Stores the ids sign-in the way LoginActivity does, so the next start signs in with it. */
    fun saveLogin(id: String = studentId, password: String = this.password) = runBlocking {
        // Encrypted with the id as the second argument and stored under "ids", as the login screen
        // stores it.
        MyXdu.database.credentialDao().insert(Credential("ids", id, PasswordEncryptor.encrypt(password, id)))
    }

    /** Turns the splash image off (the "show_splash" setting), for tests that need not wait for it. */
    fun noSplash() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putBoolean("show_splash", false).commit()

    /** A first start with the campus, until the home tab has stored the student (an offline start shows that one). */
    fun startOnceOnline() = start(com.lorratix.myxdu.activity.MainActivity::class.java)
        .also { idleUntil { MyXdu.database.userDao().getUserNow() != null } }.finish()

    /** Launches the launcher activity of the manifest and follows the activities it starts until [T] shows. */
    fun <T : Activity> start(target: Class<T>): T {
        val context: Context = RuntimeEnvironment.getApplication()
        // The launcher class comes from the manifest's launch intent, so the test begins where a
        // real start begins.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        // Each step follows one started activity. A screen that starts nothing makes next throw
        // after its timeout, so this loop always ends.
        while (!target.isInstance(activity)) activity = next(activity)
        return target.cast(activity)
    }

    /** Waits (running the main looper) until [from] starts an activity, and brings that one up. */
    fun next(from: Activity, timeoutMs: Long = 15_000): Activity {
        var intent: Intent? = null
        try {
            // Reading nextStartedActivity consumes the intent from the shadow's queue, and also
            // keeps it for the build below.
            idleUntil(timeoutMs) { shadowOf(from.application).nextStartedActivity.also { intent = it } != null }
        } catch (e: IllegalStateException) {
            // On timeout, the message lists the activity's fragments together with the texts of
            // any dialog window they show.
            val shown = (from as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().map {
                "$it " + texts((it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView)
            }
            // a splash that stops names the sign-in's error
            val cause = (from as? com.lorratix.myxdu.activity.SplashActivity)?.let {
                // For a splash, the sign-in error in SplashViewModel becomes the cause. Otherwise
                // the cause is the timeout itself.
                androidx.lifecycle.ViewModelProvider(it)[com.lorratix.myxdu.viewmodel.SplashViewModel::class.java].loginStatus.value?.error
            } ?: e
            throw IllegalStateException("${from.javaClass.simpleName} started nothing; it shows $shown", cause)
        }
        // The started class is read from the intent's component and taken through setup with that
        // same intent.
        return Robolectric.buildActivity(Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    /**
     * Collects the texts of every TextView under the view, depth first.
     */
    private fun texts(view: android.view.View?): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper (its clock too, so delays pass) until [done], while the server answers on its threads. */
    fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Each round advances the looper clock by 100 ms, so that posted delays fire. The
            // sleep below gives the server threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // The check runs after done(), so a condition met in the last round still passes. The
            // timeout counts wall time, not looper time.
            check(System.currentTimeMillis() < end) { "timed out waiting on the app" }
            Thread.sleep(20)
        }
    }
}
