/*
 * Loads a student's account record, preferring the local database and refreshing from the portal
 * when the stored copy is stale. The collector first gets a loading state, then either streams the
 * cached row or emits the old row and runs a refresh. The refresh goes through the ehall APIs,
 * stores the new row and posts it on the event bus. Finally the database flow is streamed again,
 * marked as success or as error.
 */
package com.lorratix.myxdu.repository

import com.evnonix.eventbus.store.ApplicationScopeViewModelProvider
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.exception.RoleNotFoundException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import app.course.model.AccountResult
import java.util.Date
import kotlin.math.abs

suspend fun FlowCollector<Resource<AccountResult?>>.loadStudentInfo(
    username: String,
    offline: Boolean,
    userId: String,
    xsbh: String
) {
    emit(Resource.loading())
    // first() takes one snapshot of the stored row, null when none exists, to choose between the
    // cache and the network.
    val accountResult = cachedStudentInfo(username).first()
    // The cache is kept when offline or when its timestamp is within a week of now in either
    // direction; a row updated eight days ago, or a missing row, leads to a refresh.
    if (offline || (accountResult != null && abs(System.currentTimeMillis() - accountResult.lastUpdatedAt) <= ONE_WEEK_TIME)) {
        // In offline mode the cache may be empty, so the event is posted only when an account is stored.
        if (accountResult != null) {
            ApplicationScopeViewModelProvider.getEventBusCore()
                .postEvent(AccountResult::class.java.name, accountResult)
        }
        emitAll(StudentInfoFlowWrapper(cachedStudentInfo(username)))
    } else {
        // The old row, or null, is shown as success while the refresh runs.
        emit(Resource.success(accountResult))
        val resultFlow: Flow<Resource<AccountResult?>> = try {
            // The portal asks for a role first when the account has several
            val stageResult = Api.ehallGeneralApi.getAppShow("4618295887225301")
            if (stageResult.contains("您有如下身份可访问该服务，请选择")) {
                val roleListResult = Api.ehallGeneralApi.queryRoleSelectionList("4618295887225301", Date().time)
                // Without a group of that name, RoleNotFoundException ends the refresh in the
                // catch block below.
                val targetGroup = roleListResult.data.groupList.find { it.groupName == "本专科生" }
                val inShowUrl = targetGroup?.targetUrl ?: throw RoleNotFoundException()
                Api.ehallGeneralApi.openApp(inShowUrl)
            }
            Api.ehallGeneralApi.getAppShow("")
            val result = Api.ehallStudentApi.queryStudentInfo(
                """{"XSBH":"$xsbh"}""",
                "MINE", "xsjbxxcx", "QUERY"
            )
            // A null or empty data list throws here and also ends in the catch block.
            result.data!![0].run {
                val todo = AccountResult(
                    userId.toLong(),
                    studentName,
                    gender,
                    college,

                    major,
                    dormitory,
                    birthday,
                    null,
                    System.currentTimeMillis(),
                )
                // The row is written before the final flow reads the database, so that flow yields
                // the refreshed record.
                MyXdu.database.userDao().insertUser(todo)
                ApplicationScopeViewModelProvider.getEventBusCore()
                    .postEvent(
                        AccountResult::class.java.name,
                        AccountResult(
                            userId.toLong(),
                            studentName,
                            gender,
                            college,
                            major,
                            dormitory,
                            birthday,
                            null,
                            System.currentTimeMillis(),
                        )
                    )
            }
            SuccessResourceFlow(cachedStudentInfo(username))
        } catch (e: Throwable) {
            // Any failure still streams the cached row, paired with the error.
            e.printStackTrace()
            ErrorResourceFlow(cachedStudentInfo(username), e)
        }
        emitAll(resultFlow)
    }
}

/**
 * 7 × 24 × 60 × 60 × 1000 = 604,800,000 milliseconds.
 */
private const val ONE_WEEK_TIME = 7 * 24 * 60 * 60 * 1000L
