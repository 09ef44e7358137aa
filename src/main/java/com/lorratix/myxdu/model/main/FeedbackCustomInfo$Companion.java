/*
 * Returns the shared serializer singleton for the feedback custom info model when asked.
 */
package com.lorratix.myxdu.model.main;

import kotlinx.serialization.KSerializer;

import models.FeedbackCustomInfoSerializer;

public final class FeedbackCustomInfo$Companion {
    public final KSerializer serializer() {
        return FeedbackCustomInfoSerializer.INSTANCE;
    }
}
