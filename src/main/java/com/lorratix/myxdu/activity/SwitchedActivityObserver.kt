/*
 * Wraps a lambda as a LiveData Observer that forwards every emitted value to it.
 */
package com.lorratix.myxdu.activity

import androidx.lifecycle.Observer

class SwitchedActivityObserver(
    val lambda: Function1<Any?, Unit>,
    val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // type only selects one of eight labelled branches or else, and several labels name the
        // same activity. Every branch calls lambda with the value as it is, so type has no effect
        // on the outcome.
        when (type) {
            0 -> {
                // LoginActivity
                lambda.invoke(value)
            }
            1 -> {
                // LoginActivity
                lambda.invoke(value)
            }
            2 -> {
                // PhysicsExperimentActivity
                lambda.invoke(value)
            }
            3 -> {
                // ScoreActivity
                lambda.invoke(value)
            }
            4 -> {
                // SplashActivity
                lambda.invoke(value)
            }
            5 -> {
                // SportsActivity
                lambda.invoke(value)
            }
            6 -> {
                // WaterActivity
                lambda.invoke(value)
            }
            7 -> {
                // WaterActivity
                lambda.invoke(value)
            }
            else -> {
                // WaterActivity
                lambda.invoke(value)
            }
        }
    }
}
