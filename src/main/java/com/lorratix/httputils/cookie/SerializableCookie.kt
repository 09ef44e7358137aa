/*
 * Makes an OkHttp Cookie storable with Java serialization by writing its fields by hand and
 * rebuilding a new Cookie when reading. Since the cookie field is transient, a deserialized object
 * exposes the restored cookie through decodedCookie instead.
 */
package com.lorratix.httputils.cookie

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import okhttp3.Cookie

class SerializableCookie(@Transient val cookie: Cookie) : Serializable {
    @Transient
    var decodedCookie: Cookie? = null
        private set

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(`in`: ObjectInputStream) {
        // Reads must follow writeObject's exact order (name, value, expiresAt, domain, path,
        // secure, httpOnly, hostOnly, persistent), or values land in the wrong fields.
        val name = `in`.readObject() as String
        val value = `in`.readObject() as String
        val expiresAt = `in`.readLong()
        val domain = `in`.readObject() as String
        val path = `in`.readObject() as String
        val secure = `in`.readBoolean()
        val httpOnly = `in`.readBoolean()
        val hostOnly = `in`.readBoolean()
        // persistent 由 expiresAt 决定
        `in`.readBoolean()

        var builder = Cookie.Builder()

        builder = builder.name(name).value(value)
        builder = builder.expiresAt(expiresAt)
        builder = builder.path(path)
        // hostOnlyDomain matches only that exact host, while domain also matches its subdomains,
        // so the original matching scope is kept.
        builder = if (hostOnly) builder.hostOnlyDomain(domain) else builder.domain(domain)
        if (secure) {
            builder = builder.secure()
        }
        if (httpOnly) {
            builder = builder.httpOnly()
        }
        decodedCookie = builder.build()
    }

    @Throws(IOException::class)
    private fun writeObject(out: ObjectOutputStream) {
        cookie.run {
            out.writeObject(name)
            out.writeObject(value)
            out.writeLong(expiresAt)
            out.writeObject(domain)
            out.writeObject(path)
            out.writeBoolean(secure)
            out.writeBoolean(httpOnly)
            out.writeBoolean(hostOnly)
            out.writeBoolean(persistent)
        }
    }

    companion object {
        /**
         * Stored streams with a different value fail to deserialize with InvalidClassException.
         */
        private const val serialVersionUID = 6374381828722046732L
    }
}
