package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import com.lorratix.myxdu.model.main.SportsPunch
import com.lorratix.myxdu.model.network.PunchDetails

object XiaoweiRepository {

    // Orders punch records by day and time
    private val getAllPunchRecordsSortedData: (PunchDetails, PunchDetails) -> Int = { o1, o2 ->
        "${o1.punchDay} ${o1.punchTime}".compareTo("${o2.punchDay} ${o2.punchTime}")
    }

    // Orders punch records by day and time
    private val getValidPunchRecordsSortedData: (PunchDetails, PunchDetails) -> Int = { o1, o2 ->
        "${o1.punchDay} ${o1.punchTime}".compareTo("${o2.punchDay} ${o2.punchTime}")
    }

    /** 获取数据 并排序后返回 */
    suspend fun getAllPunchRecordsRaw(
        week: Int,
        studentId: String
    ): Pair<Int, List<SportsPunch>> {
        // Requests page 1 with a page size of 999 so that one call returns all of the week's
        // records.
        val response = Api.xiaoweiApi.getAllPunchRecords(
            studentId,
            week,
            999,
            1
        )
        if (response.returnCode != "200") {
            throw DataRetrieveFailedException("Failed to get punch data: ${response.returnMsg}")
        }
        // A success code with null data is treated as a failure as well.
        val mData = response.data ?: throw DataRetrieveFailedException(
            "Failed to get punch data: ${response.returnMsg}"
        )
        val punchList = mutableListOf<SportsPunch>()
        // Sorting on the joined "day time" string is chronological only if both parts are
        // fixed-width and zero-padded.
        mData.sortedWith(FunctionComparator(getAllPunchRecordsSortedData)).forEach {
            val punchDateTime = it.punchDay + " " + it.punchTime
            // Text after the first colon is the detail; the state "x:y" gives "y", and a state
            // with no colon gives null.
            val punchError: String? = it.state.split(":").getOrNull(1)
            // Branches are checked in order, so a state matching several phrases takes the first;
            // an unmatched state gives an empty status.
            val punchStatus: String = when {
                "打卡成功" in it.state ->
                    "打卡完成" + (punchError?.let { ": $it" } ?: "")

                "时间未到" in it.state ->
                    "时间未到" + (punchError?.let { ": $it" } ?: "")

                "已经完成" in it.state ->
                    "今天已经完成打卡"

                "第一次打卡" in it.state ->
                    "第一次打卡"

                "时间已过" in it.state ->
                    "打卡超时" + (punchError?.let { ": $it" } ?: "")

                else -> {
                    ""
                }
            }
            punchList.add(
                SportsPunch(
                    it.weekNum.replace("[^0-9]".toRegex(), "").toInt(),
                    it.machineName,
                    "$punchDateTime\n$punchStatus"
                )
            )
        }
        // The total comes from the response, not from the list size, and defaults to 0 when
        // absent.
        return Pair(response.total?.toInt() ?: 0, punchList.toList())
    }


    suspend fun getValidPunchRecordsRaw(
        week: Int,
        studentId: String
    ): Pair<Int, List<SportsPunch>> {
        val response = Api.xiaoweiApi.getValidPunchRecords(
            studentId,
            week,
            999,
            1
        )
        if (response.returnCode != "200") {
            throw DataRetrieveFailedException("Failed to get punch data: ${response.returnMsg}")
        }
        val mData = response.data ?: throw DataRetrieveFailedException(
            "Failed to get punch data: ${response.returnMsg}"
        )
        val punchList = mutableListOf<SportsPunch>()
        mData.sortedWith(FunctionComparator(getValidPunchRecordsSortedData)).forEach {
            val weekNum = it.weekNum.replace("[^0-9]".toRegex(), "").toInt()
            var punchDateTime: String
            val punchError = it.state.split(":").getOrNull(1)
            val machineName: String = it.machineName
            // Both fields must contain the arrow; each is then assumed to hold at least two parts,
            // pairing day and time for start and end.
            if ("→" in it.punchDay && "→" in it.punchTime) {
                val punchDays = it.punchDay.split("→")
                val punchTimes = it.punchTime.split("→")
                // For example, "5/1→5/2" with "08:00→09:00" becomes "5/1 08:00→5/2 09:00".
                punchDateTime =
                    "${punchDays[0]} ${punchTimes[0]}→${punchDays[1]} ${punchTimes[1]}"
                punchError?.let { error -> punchDateTime += "\n$error" }
                punchList.add(SportsPunch(weekNum, machineName, punchDateTime))
            } else {
                punchDateTime = "${it.punchDay} ${it.punchTime}"
                punchError?.let { error -> punchDateTime += "\n$error" }
                punchList.add(SportsPunch(weekNum, machineName, punchDateTime))
            }
        }
        return Pair(response.total?.toInt() ?: 0, punchList.toList())
    }
}
