/*
 * Speed choices, fastest first, and their labels.
 */
package com.gartevio.guoxue.ui.player

val SPEED_LEVELS: List<Float> = listOf(3f, 2.5f, 2f, 1.5f, 1.25f, 1f, 0.75f)

/**
 * Whole numbers keep ".0" and others drop trailing zeros: 2f gives "2.0×", and 1.25f gives
 * "1.25×".
 */
fun formatSpeed(speed: Float): String = if (speed == speed.toInt().toFloat()) "${speed.toInt()}.0×" else "${speed.toString().trimEnd('0').trimEnd('.')}×"
