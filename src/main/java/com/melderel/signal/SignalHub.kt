/*
 * Collects signals so they can be silenced together; after emit(), slots on every added signal
 * stop running, while signals added afterwards stay enabled.
 */
package com.melderel.signal

import com.melderel.utils.EmptyUtil

class SignalHub {
    private val signals: MutableList<Signal<*>> = ArrayList()

    fun addSignal(signal: Signal<*>) {
        signals.add(signal)
    }

    // Disables every registered signal.
    fun emit() {
        if (EmptyUtil.isNotEmpty(signals)) {
            for (signal in signals) {
                if (EmptyUtil.isNotNull(signal)) {
                    signal.disable()
                }
            }
        }
    }
}
