/*
 * Passes only false values to the delegate and drops true ones.
 */
package com.gartevio.guoxue.ui.common

class StickFilterCollector<T>(private val delegate: n4.e_2<T>) : n4.e_2<T> {
    override suspend fun j(value: T) {
        if (!(value as Boolean)) {
            delegate.j(value)
        }
    }
}
