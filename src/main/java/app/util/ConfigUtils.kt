/*
 * Static helpers for string building, a reflective interface check, merging two CameraX configs,
 * reading one int option, plus one helper that always throws and one that rejects non-null values.
 */
package app.util

import androidx.camera.core.impl.Config
import androidx.camera.core.impl.k0_2
import androidx.camera.core.impl.o0_2
import androidx.camera.core.impl.z0_2
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.google.android.material.textfield.TextInputLayout
import java.lang.reflect.Modifier

class ConfigUtils : TextInputLayout.f_2 {
    companion object {
        @JvmStatic
        fun concatBuilder(s1: String?, s2: String?): StringBuilder {
            // StringBuilder.append writes "null" for a null argument, so null inputs appear as
            // that text.
            return StringBuilder().append(s1).append(s2)
        }

        @JvmStatic
        fun isInterfaceType(
            adapter: BindingAdapter?,
            adapterName: String,
            view: RecyclerView?,
            viewName: String,
            type: Class<*>
        ): Boolean {
            kotlin.jvm.internal.e_2.f(adapter, adapterName)
            kotlin.jvm.internal.e_2.f(view, viewName)
            // Only type decides the result; adapter and view are passed with their names to e_2.f
            // beforehand.
            return Modifier.isInterface(type.modifiers)
        }

        // Merges both configs; options of the first config override those of the second.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun mergeConfigs(config: Config?, config1: Config?): o0_2 {
            if (config == null && config1 == null) {
                return o0_2.t
            }
            // The bundle is built from config1 first, so when both configs set the same option the
            // loop below replaces config1's entry with config's.
            val bundle: k0_2 = if (config1 != null) {
                k0_2.z(config1)
            } else {
                k0_2.y()
            }
            if (config != null) {
                for (option in config.b()) {
                    bundle.A(option as Config.a_2<Any?>, config.d(option), config.a(option))
                }
            }
            return o0_2.x(bundle)
        }

        @JvmStatic
        fun readIntOption(config: z0_2): Int {
            // 0 is passed alongside the option key; the result is cast to Int, so a non-Int value
            // fails with ClassCastException.
            return config.c(z0_2.p, 0) as Int
        }

        @JvmStatic
        fun throwNull(i: Int, i1: Int, type: Class<*>?) {
            // Throws for every input; the arguments are ignored.
            throw NullPointerException()
        }

        @JvmStatic
        fun requireNull(o: Any?) {
            if (o != null) {
                throw ClassCastException()
            }
        }
    }
}
