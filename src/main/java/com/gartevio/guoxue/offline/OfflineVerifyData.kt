/*
 * items is nullable, so callers must handle null even though the default is an empty list.
 */
package com.gartevio.guoxue.offline

data class OfflineVerifyData(val items: List<OfflineVerifyItem>? = emptyList())
