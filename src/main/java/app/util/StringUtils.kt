/*
 * Static string helpers plus a lookup that fetches a store for an owner and passes it with
 * expression to e_2.e before returning it.
 */
package app.util

import androidx.fragment.app.v0_2
import androidx.lifecycle.n0_2
import androidx.preference.Preference

class StringUtils : coil.b_2.b_3, Preference.d {
    companion object {
        @JvmStatic
        fun requireStore(owner: n8.d, expression: String): n0_2 {
            val store = v0_2.a(owner).i0()
            kotlin.jvm.internal.e_2.e(store, expression)
            return store
        }

        @JvmStatic
        fun concat(s1: String?, s2: String?): String = s1 + s2

        @JvmStatic
        fun appendBoth(builder: StringBuilder, s1: String?, s2: String?): String {
            builder.append(s1)
            builder.append(s2)
            return builder.toString()
        }

        @JvmStatic
        fun startBuilder(s1: String, i: Int, s2: String?): StringBuilder {
            return StringBuilder(s1).append(i).append(s2)
        }

        @JvmStatic
        fun throwNull(o: Any?) {
            // Always throws, whatever o is.
            throw NullPointerException()
        }
    }
}
