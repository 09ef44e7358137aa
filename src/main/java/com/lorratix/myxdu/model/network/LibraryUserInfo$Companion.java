/*
 * Returns the shared serializer singleton for the library user info model when asked.
 */
package com.lorratix.myxdu.model.network;

import kotlinx.serialization.KSerializer;

import networkmodels.LibraryUserInfoSerializer;

public final class LibraryUserInfo$Companion {
    public final KSerializer serializer() {
        return LibraryUserInfoSerializer.INSTANCE;
    }
}
