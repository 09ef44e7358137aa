/*
 * Adapts a lambda into a LiveData Observer that hands each new value to it.
 */
package com.lorratix.myxdu.activity

import androidx.lifecycle.Observer

class ChoiceActivityObserver(
    val lambda: Function1<Any?, Unit>,
    val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // type only picks a branch labelled with an activity. Each branch, else included, invokes
        // lambda with the value unchanged, so every type behaves the same.
        when (type) {
            0 -> {
                // LoginActivity
                lambda.invoke(value)
            }
            1 -> {
                // OpenSourceActivity
                lambda.invoke(value)
            }
            2 -> {
                // ScoreActivity
                lambda.invoke(value)
            }
            3 -> {
                // SplashActivity
                lambda.invoke(value)
            }
            4 -> {
                // SportsActivity
                lambda.invoke(value)
            }
            5 -> {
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
