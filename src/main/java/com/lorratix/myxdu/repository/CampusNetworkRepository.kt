/*
 * Turns the campus network account's home page into a NetworkSummary. queryInner fetches the page
 * through Api, takes the table cells under #w3-container in order (package, used, remaining,
 * remaining for charge, checkout date), converts the three traffic texts to bytes with
 * parseFlowToBytes and formats the sum of both remaining amounts for display.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.DataParsingException
import com.lorratix.myxdu.model.main.NetworkSummary
import java.io.Serializable
import kotlinx.coroutines.flow.flow
import org.jsoup.Jsoup

object CampusNetworkRepository {

    /** The _csrf token of the login page; null data when the page has none (already signed in). */
    fun tryGetLoginParams() = flow<Resource<String>> { tryGetLoginParamsFlow() }

    /** Reads the home page of a session that is already signed in. */
    fun query() = flow<Resource<*>> { queryFlow() }

    /** Signs in with the token, then reads the home page. */
    fun loginAndQuery(csrfParam: String, username: String, password: String) =
        flow<Resource<*>> { loginAndQueryFlow(csrfParam, username, password) }

    suspend fun queryInner(): Serializable {
        val response = Api.campusNetworkApi.getHomePage()
        val elements = Jsoup.parse(response).select("#w3-container>table>tbody>tr>td")

        // No cell matched, so the page does not hold the expected table; parsing stops with
        // DataParsingException instead of reading cells.
        if (elements.size == 0) {
            throw DataParsingException()
        }
        val packageName = elements[0].text()
        val usedFlowText = elements[1].text()
        val remainedFlowText = elements[2].text()
        val remainedFlowChargeText = elements[3].text()
        val checkoutDate = elements[4].text()

        val usedFlowInBytes = parseFlowToBytes(usedFlowText)
        val remainingFlowInBytes = parseFlowToBytes(remainedFlowText)
        val remainingFlowInBytesForCharge = parseFlowToBytes(remainedFlowChargeText)

        // The displayed remaining traffic counts both the ordinary and the charged remainder
        // together.
        val totalFlowInBytes = remainingFlowInBytes + remainingFlowInBytesForCharge


        // Picks the largest unit the total reaches: 1.5 × 1024³ bytes gives "1.50 GB", 500 bytes
        // gives "500.00 B", and a total of zero or less gives "0 GB".
        val remainingFlowInBytesForChargeToDisplay = when {
            totalFlowInBytes >= 1024 * 1024 * 1024 ->
                "%.2f GB".format(totalFlowInBytes / 1024 / 1024 / 1024)

            totalFlowInBytes >= 1024 * 1024 ->
                "%.2f MB".format(totalFlowInBytes / 1024 / 1024)

            totalFlowInBytes >= 1024 ->
                "%.2f KB".format(totalFlowInBytes / 1024)

            totalFlowInBytes > 0 ->
                "%.2f B".format(totalFlowInBytes)

            else ->
                "0 GB"
        }

        // Used traffic stays a byte count while remain is display text; amount and balance are
        // always 0.0 here.
        return NetworkSummary(
            used = usedFlowInBytes,
            remain = remainingFlowInBytesForChargeToDisplay,
            amount = 0.0,
            balance = 0.0,
            packageName = packageName,
            checkoutDate = checkoutDate
        )
    }

    fun parseFlowToBytes(flowString: String): Double {
        return when {
            flowString.contains("GB") -> flowString.removeSuffix("GB")
                .toDouble() * 1024 * 1024 * 1024

            flowString.contains("MB") -> flowString.removeSuffix("MB")
                .toDouble() * 1024 * 1024

            flowString.contains("KB") -> flowString.removeSuffix("KB")
                .toDouble() * 1024

            flowString.contains("byte") -> flowString.removeSuffix("byte")
                .toDouble()

            else -> 0.0
        }
    }
}
