/*
 * Holds an in-memory age-mode override and applies it to ages. getAgeMode prefers the cached
 * value, else it reads the PATTERN-group preference with its configured default. perform clears
 * the override so reads go back to preferences.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziSettings

internal object AgeModeCache : PaipanEventHandler {
    private var cached by mutableStateOf<String?>(null)

    fun getAgeMode(): String {
        val c = cached
        if (c != null) return c
        val key = BaziSettings.keyOf(BaziSettings.ConfigGroup.PATTERN, "ageMode")
        val default = BaziSettings.valuesOf(BaziSettings.ConfigGroup.PATTERN)["ageMode"] as String
        return BaziPrefs.getPrefString(key, default)
    }

    fun setAgeMode(mode: String?) {
        cached = mode
    }

    fun adjustAge(age: Int?): Int? = when {
        age == null -> null
        // In mode "shi" one is subtracted, so formatAge(30) gives "29岁"; other modes keep 30.
        getAgeMode() == "shi" -> age - 1
        else -> age
    }

    fun formatAge(age: Int?): String =
        adjustAge(age)?.let { "${it}岁" } ?: ""

    override fun perform() {
        setAgeMode(null)
    }
}
