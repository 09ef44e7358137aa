/*
 * Reads a login page's hidden form fields into a map that keeps page order, adding the password
 * salt under "salt".
 */
package com.lorratix.myxdu.repository

import org.jsoup.Jsoup

object LoginFormParser {

    val loginFormFields = listOf("_eventId", "cllt", "dllt", "lt", "execution")

    fun parseLoginForm(html: String): LinkedHashMap<String, String> {
        return LinkedHashMap<String, String>().also { map ->
            val doc = Jsoup.parse(html)
            doc.select("#pwdLoginDiv #loginFromId>input[type=hidden][name]").forEach {
                map[it.attr("name")] = it.attr("value")
            }
            // The salt field sits under a different parent depending on whether the page contains
            // pwdFromId.
            val selector = if (html.contains("pwdFromId")) {
                "#pwdLoginDiv #loginFromId>input[type=hidden][id=pwdEncryptSalt]"
            }
            else {
                "#loginFromId>input[type=hidden][id=pwdEncryptSalt]"
            }
            // A missing salt field gives an empty salt rather than null.
            map["salt"] = doc.selectFirst(selector)?.attr("value").orEmpty()
        }
    }
}
