/*
 * Signs into the electricity site and reads the meter table to find a remaining balance in kWh.
 * getElectricitySummaryRaw makes its three calls in a fixed order, login page, login post, then
 * meter page, so the meter page is read after the login.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

object ElectricityRepository {
    /**
     * The meter balance in kWh: loading, then one success or error.
     */
    fun getElectricitySummary(username: Long, password: String) =
        flow { emitElectricitySummary(username, password) }

    /**
     * 获取剩余电量
     *
     * @return 剩余电量，如果未查询到返回null
     */
    suspend fun getElectricitySummaryRaw(
        password: String,
        studentId: Long,
    ): Double? {
        val electricityApi = Api.electricityApi
        electricityApi.getWapLoginPage()
        //使用Json构造出登录信息
        val userInfo = buildJsonObject {
            put("webName", studentId.toString())
            put("webPass", password)
        }.toString()
        electricityApi.getLoginInput(userInfo)
        val residentPage = electricityApi.getMetPage()
        val elements =
            Jsoup.parse(residentPage).select("#GV_Info>tbody>tr[onmouseover]")
        // An empty table gives null, unlike a table with no suitable meter, which gives 0.0.
        if (elements.isEmpty()) {
            return null
        }
        var analysisElement: Element? = null
        for (element in elements) {
            val type = element.select("tr>td:nth-child(3)").text()
            val electricity = element.select("tr>td:nth-child(6)").text().toDouble()
            val meterLocation = element.select("tr>td:nth-child(7)").text()
            // The first row wins that is a 远传表 meter with a nonzero reading under 10240 and a
            // location without 废.
            if (type == "远传表" && electricity != 0.0 && electricity < 1024 * 10 && !meterLocation.contains(
                    "废"
                )
            ) {
                analysisElement = element
                break
            }
        }
        return analysisElement?.select("tr>td:nth-child(6)")?.text()?.toDouble() ?: 0.0
    }
}
