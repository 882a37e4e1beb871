/*
 * Passes only false values to the delegate and drops true ones.
 */
package com.gartevio.guoxue.ui.common

import kotlinx.coroutines.flow.FlowCollector

class StickFilterCollector<T>(private val delegate: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (!(value as Boolean)) {
            delegate.emit(value)
        }
    }
}
