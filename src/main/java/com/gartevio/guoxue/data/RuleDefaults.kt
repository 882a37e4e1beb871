/*
 * The built-in defaults of the chart settings under the name the settings pages read them by: each
 * category is one of BaziSettings' config groups, and its defaults are that group's schema map.
 */
package com.gartevio.guoxue.data

object RuleDefaults {
    enum class Category(val group: BaziSettings.ConfigGroup) {
        DISPLAY(BaziSettings.ConfigGroup.DISPLAY),
    }

    fun defaultsOf(category: Category): Map<String, Any?> = BaziSettings.mapFor(category.group)
}
