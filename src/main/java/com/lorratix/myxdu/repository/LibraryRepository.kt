package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api

object LibraryRepository {

    /**
     * Each call builds a new resource, so the query runs again per call.
     */
    fun getBookByBarNum(campus: Int, lib: String, cardNum: Long, barNumber: String) = NetworkBoundResource {
        Api.libraryApi.queryBookByBarNum(campus, lib, cardNum, barNumber)
    }
}
