/*
 * Wraps Api.xxcAppApi calls in cold flows that emit a loading Resource and then one success or
 * error, with any Throwable printed and turned into an error carrying no data. The summary flow
 * pulls fields from the raw response text by regex rather than decoding it as JSON, and converts
 * the used amount to bytes against a fixed 10 GB allowance. Login reads the status page first, so
 * it can succeed without sending credentials.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.DataParsingException
import com.lorratix.myxdu.model.main.NetworkSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.text.Regex

object XxcRepository {

    fun getNetworkSummaryFlow(): Flow<Resource<NetworkSummary>> = flow {
        emit(Resource.loading())
        val resource: Resource<NetworkSummary> = try {
            val rawStr = Api.xxcAppApi.getNetworkSummary()
            // Each pattern is non-greedy and needs a comma after the closing quote, so a missing
            // field or one that ends the object gives no match and a DataParsingException. For
            // "1.5 GB" the split yields 1.5 and GB, so 1.5 × 1024³ = 1610612736.0 bytes; no space
            // or an unlisted unit counts as 0.0.
            val mobileSumBytes = Regex("\"sum_bytes\":\"(.*?)\",").find(rawStr)?.let {
                val sumBytesSplitStr = it.groups[1]!!.value.split(" ")
                if (sumBytesSplitStr.size > 1) {
                    when (sumBytesSplitStr[1]) {
                        "B" -> sumBytesSplitStr[0].toDouble()
                        "KB" -> sumBytesSplitStr[0].toDouble() * 1024
                        "MB" -> sumBytesSplitStr[0].toDouble() * 1024 * 1024
                        "GB" -> sumBytesSplitStr[0].toDouble() * 1024 * 1024 * 1024
                        "byte" -> sumBytesSplitStr[0].toDouble()
                        else -> 0.0
                    }
                } else {
                    0.0
                }
            } ?: throw DataParsingException()
            // The plan allows 10 GB in total
            val mobileRemainBytes = 1024.0 * 1024 * 1024 * 10 - mobileSumBytes
            val userCharge = Regex("\"user_charge\":\"(.*?) \\\\u5143\",").find(rawStr)?.let {
                it.groups[1]!!.value.toDouble()
            } ?: throw DataParsingException()
            val userBalance = Regex("\"user_balance\":\"(.*?) \\\\u5143\",").find(rawStr)?.let {
                it.groups[1]!!.value.toDouble()
            } ?: throw DataParsingException()
            val productsName = Regex("\"products_name\":\"(.*?)\",").find(rawStr)?.let {
                // Quoting the capture and decoding it as a JSON string turns escape sequences in
                // the name into real characters.
                Json.decodeFromString<String>("\"${it.groups[1]!!.value}\"")
            } ?: throw DataParsingException()
            val checkoutDate = Regex("\"checkout_date\":\"(.*?)\",").find(rawStr)?.let {
                it.groups[1]!!.value
            } ?: throw DataParsingException()
            // The remainder goes negative once usage passes 10 GB and then shows "0 GB"; using 3
            // GB leaves 7516192768 bytes, shown as "7.00 GB" in the default locale's number
            // format.
            val mobileRemainBytesDescription = when {
                mobileRemainBytes >= 1024 * 1024 * 1024 -> String.format(
                    "%.2f GB",
                    (mobileRemainBytes.toDouble() / 1024 / 1024 / 1024)
                )
                mobileRemainBytes >= 1024 * 1024 -> String.format(
                    "%.2f MB",
                    (mobileRemainBytes.toDouble() / 1024 / 1024)
                )
                mobileRemainBytes >= 1024 -> String.format(
                    "%.2f KB",
                    (mobileRemainBytes.toDouble() / 1024)
                )
                mobileRemainBytes > 0 -> String.format("%.2f B", mobileRemainBytes.toDouble())
                else -> "0 GB"
            }
            // The second value, used plus remainder, works out to the fixed 10 GB allowance.
            Resource.success(
                    NetworkSummary(
                            mobileSumBytes,
                            mobileSumBytes + mobileRemainBytes,
                            mobileRemainBytesDescription,
                            userCharge,
                            userBalance,
                            productsName,
                            checkoutDate
                    )
            )
        } catch (t: Throwable) {
            t.printStackTrace()
            Resource.error(null, t)
        }
        emit(resource)
    }

    fun login(username: String, password: String): Flow<Resource<Nothing?>> = flow {
        emit(Resource.loading())
        val resource: Resource<Nothing?> = try {
            val loginStatus = Api.xxcAppApi.getLoginStatus()
            // Only log in when the returned page does not already show the user
            if (!loginStatus.contains(username)) {
                val result = Api.xxcAppApi.login(username, password)
                val resultObject = Json.parseToJsonElement(result).jsonObject
                // A missing or non-zero "e" field counts as failure, and the "m" text becomes the
                // error message.
                if (resultObject["e"]?.jsonPrimitive?.content?.toInt() != 0) {
                    val msg = resultObject["m"]!!.jsonPrimitive.content
                    throw Exception(msg)
                }
            }
            // Reached both after a successful login and when the status page already held the
            // username.
            Resource.success(null)
        } catch (t: Throwable) {
            t.printStackTrace()
            Resource.error(null, t)
        }
        emit(resource)
    }

    fun logout() = flow {
        emit(Resource.loading())
        val resource = try {
            Resource.success(data = Api.xxcAppApi.logout())
        } catch (t: Throwable) {
            t.printStackTrace()
            Resource.error(null, t)
        }
        emit(resource)
    }
}
