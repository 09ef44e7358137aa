/*
 * Builds a cold flow that, on each collection, looks up the stored user row for the username once
 * and emits it.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.coroutines.flow.flow

fun cachedStudentInfo(username: String) = flow {
    this.emit(MyXdu.database.userDao().getUser(username))
}
