/*
 * Keeps listener functions and calls each one, in the order connected, with every emitted value,
 * until disable() turns emission off for this signal.
 */
package com.melderel.signal

class Signal<T> {
    private val slots = mutableListOf<(T) -> Unit>()
    private var enabled = true

    fun connect(slot: (T) -> Unit) = apply {
        this.slots.add(slot)
    }

    fun disable() {
        this.enabled = false
    }

    fun emit(value: T) {
        if (this.enabled) {
            for (slot in this.slots) {
                slot(value)
            }
        }
    }
}
