/*
 * Gives the about screen its list of open-source libraries.
 */
package com.lorratix.myxdu.repository

/**
 * The open-source libraries the app is built on, for the about screen's list.
 */
object OpenSourceRepository {
    fun getAll() = localBoundLibrariesFlow()
}
