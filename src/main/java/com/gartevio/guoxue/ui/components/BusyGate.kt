/*
 * A single flag gate: the first tryAcquire wins, and every later call returns false until release
 * runs.
 */
package com.gartevio.guoxue.ui.components

/**
 * 防重复点击的闸(普通字段,非快照状态):在飞期间 tryAcquire 返回 false,
 * 调用方直接丢弃这次点击。
 */
internal class BusyGate {
    private var inFlight = false

    fun tryAcquire(): Boolean {
        if (inFlight) return false
        inFlight = true
        return true
    }

    fun release() { inFlight = false }
}
