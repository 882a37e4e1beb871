/*
 * Immutable value with a key, a label and an integer height; being a data class, it gets value
 * equality and copy.
 */
package com.gartevio.guoxue.offline

data class OfflineOption(val key: String, val label: String, val height: Int)
