// The app run in its host, for the README's start command (a Robolectric program, not a test: surefire's *Test
// pattern skips it). It starts the campus stand-in on the data file (property campus.data), points the app at it
// (myxdu.campus), launches the manifest's launcher activity and follows the activities it starts and the dialogs it
// shows, printing each screen's view tree with its texts and writing a PNG of it under target/app-host/.
// Options: -Dapp.login=saved first leaves what a first sign-in leaves: the data file's ids sign-in (as the login
// screen stores it) and the student that a first start stores; -Dapp.server=off then leaves the campus unreachable.
package campus

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorratix.myxdu.AppTestSupport
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    private val out = File("target/app-host").apply { deleteRecursively(); mkdirs() }
    private var screens = 0

    companion object {
        /** The campus setting, before MyXdu is created and builds its client. */
        @BeforeClass
        @JvmStatic
        fun campus() {
            println("campus: stand-in at ${AppTestSupport.startServer().address}")
        }
    }

    @Test
    fun run() {
        AppTestSupport.display()
        if (System.getProperty("app.login") == "saved") {
            // what a first sign-in leaves: the ids login, and the student that the first start stores
            AppTestSupport.saveLogin()
            AppTestSupport.startOnceOnline()
            println("saved login: ${AppTestSupport.studentId}")
        }
        if (System.getProperty("app.server") == "off") {
            AppTestSupport.campusReachable = false
            println("campus: unreachable")
        }
        val context = RuntimeEnvironment.getApplication()
        while (shadowOf(context).nextStartedActivity != null) Unit // what the first start opened
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var dialog: Dialog? = ShadowDialog.getLatestDialog()
        while (intent != null) {
            val start = intent!!
            intent = null
            var activity: Activity? = null
            var opened: Dialog? = null
            // A crash opens the crash screen and would end the process; the host goes on with that screen.
            val crashed = AppTestSupport.withoutExit {
                activity = Robolectric.buildActivity(Class.forName(start.component!!.className).asSubclass(Activity::class.java), start).setup().get()
                try {
                    AppTestSupport.idleUntil(15_000) {
                        intent = shadowOf(context).nextStartedActivity
                        val latest = ShadowDialog.getLatestDialog()?.takeIf { it !== dialog && it.isShowing }
                        if (latest != null) opened = latest.also { dialog = it }
                        intent != null || latest != null
                    }
                } catch (e: IllegalStateException) {
                    // nothing more happens on this screen
                }
            }
            if (crashed) {
                println("(the app crashed)")
                intent = shadowOf(context).nextStartedActivity
            }
            activity?.let { show(it) }
            opened?.takeIf { it.isShowing && activity != null }?.let { show(it, activity!!.javaClass.simpleName + " dialog") }
        }
    }

    private fun show(activity: Activity) = show(activity.window.decorView, activity.javaClass.simpleName)

    private fun show(dialog: Dialog, name: String) = show(dialog.window!!.decorView, name)

    private fun show(root: View, name: String) {
        screens++
        println("== screen $screens: $name")
        print(tree(root))
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(out, "%02d-%s.png".format(screens, name.replace(' ', '-')))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   picture: ${file.path}")
        }
    }

    /** The shown views, one a line: type, id and text. */
    private fun tree(view: View, depth: Int = 0, sb: StringBuilder = StringBuilder()): StringBuilder {
        if (!view.isShown) return sb
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" }.orEmpty()
        sb.append("  ".repeat(depth)).append(view.javaClass.simpleName).append(id).append(text).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) tree(view.getChildAt(i), depth + 1, sb)
        return sb
    }
}
