package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Result
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import com.lorratix.myxdu.model.main.PhysicsExp
import kotlinx.coroutines.flow.MutableStateFlow
import org.jsoup.Jsoup
import java.text.SimpleDateFormat
import java.util.Locale

private suspend fun PhysicsExperimentRepository.getExperiments(
    dataFlow: MutableStateFlow<Result<List<PhysicsExp>>>,
    offline: Boolean
) {
    try {
        dataFlow.emit(Result.loading())
        // cached experiments first; a failure here still goes on to the online list
        try {
            val expList = ArrayList<PhysicsExp>()
            // Emitting the cached rows first means the UI has data even if the network step fails;
            // when offline, nothing more happens.
            MyXdu.database.physicsExpDao().getAll().let { expList.addAll(it) }
            dataFlow.emit(Result.success(expList))
            if (offline) return
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val expList = ArrayList<PhysicsExp>()
        val expMap = getAllExperiments() ?: throw DataRetrieveFailedException("Failed to get all experiments.")
        val res = Api.physicsExpApi.getExperimentList()

        val doc = Jsoup.parse(res)
        val rows = doc.select("table#Orders_ctl00>tbody>tr:not(:has(th))")
        for (row in rows) {
            // exp name
            val name = row.selectFirst("td:nth-child(2)").text()
                .replace(Regex("（(.*?)学时）"), "")
            val rawTime = row.selectFirst("td:nth-child(4)").text()
            // Takes the first and last clock time in the cell, e.g. "8:00-10:30" gives start
            // "8:00" and end "10:30"; a cell with no match throws.
            val regex = Regex("([0-9]{1,2}:[0-9]{1,2})(.*?)([0-9]{1,2}:[0-9]{1,2})")
            val inputSdf = SimpleDateFormat("MM/dd/yyyy", Locale.CHINA)
            val outputSdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

            // exp date
            val date = outputSdf.format(inputSdf.parse(row.selectFirst("td:nth-child(5)").text()))
            val match = regex.find(rawTime)!!
            // exp start time
            val startTime = match.groups[1]!!.value
            // exp end time
            val endTime = match.groups[3]!!.value
            // exp location
            val location = row.selectFirst("td:nth-child(6)").text()
            // exp teacher
            val teacher = if (!expMap.containsKey(name)) {
                ""
            } else {
                // This makes one extra postback per row, so a long list costs one request per
                // experiment; any failure there just leaves the teacher empty.
                getTeacher(expMap[name]!!, rawTime)
            }
            // exp event id
            val eventId = row.selectFirst("td:nth-child(8)").text()
            // exp class id
            val classId = row.selectFirst("td:nth-child(10)").text()

            PhysicsExp(
                name = name,
                date = date,
                startTime = startTime,
                endTime = endTime,
                address = location,
                teacher = teacher,
                eventId = eventId,
                classId = classId
            ).let {
                // Each row is saved as soon as it is parsed, so a later failure still leaves
                // earlier rows stored.
                MyXdu.database.physicsExpDao().insert(it)
                expList.add(it)
            }
        }

        dataFlow.emit(Result.success(expList.toList()))
    } catch (e: Exception) {
        e.printStackTrace()
        // An error is not emitted over a cached success, so the cached list stays on screen after
        // a failed refresh.
        if (dataFlow.value.state != Result.State.SUCCESS) dataFlow.emit(Result.error(e))
    }
}
