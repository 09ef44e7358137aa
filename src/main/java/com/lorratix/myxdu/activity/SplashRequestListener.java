/*
 * Implements g_2.b_2 for a SplashActivity: callbacks a and b each pass Unit.INSTANCE to the view
 * model's imageRequestDone through j, while c and onCancel do nothing.
 */
package com.lorratix.myxdu.activity;

import kotlin.Unit;
import coil.request.g_2;

public final class SplashRequestListener implements g_2.b_2 {
    public final SplashActivity activity;

    public SplashRequestListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    // Signals the splash screen once the image request has finished
    @Override
    public final void a() {
        int index = SplashActivity.defaultIndex;
        this.activity.getViewModel().imageRequestDone.j(Unit.INSTANCE);
    }

    /**
     * Same effect as a, so whichever of the two runs, imageRequestDone receives Unit.INSTANCE the
     * same way.
     */
    @Override
    public final void b() {
        int index = SplashActivity.defaultIndex;
        this.activity.getViewModel().imageRequestDone.j(Unit.INSTANCE);
    }

    @Override
    public final void c() {
    }

    @Override
    public final void onCancel() {
    }
}
