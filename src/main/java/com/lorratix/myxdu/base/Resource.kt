/*
 * Bundles a status with optional data and error; success clears the error, loading defaults data
 * to null, and error keeps whatever data was passed.
 */
package com.lorratix.myxdu.base

/**
 * The state of a load together with what it has so far: its [status], the [data] (may come with
 * an error or while loading) and the [error] that ended it.
 */
data class Resource<T>(val status: Status, val data: T?, val error: Throwable?) {

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(data: T?, error: Throwable?): Resource<T> = Resource(Status.ERROR, data, error)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
