package com.gartevio.guoxue.ui.paipan

/**
 * A function object that passes a field name to PaipanFlagCache.isFieldInSecondSet.
 */
class NameLookupReference : ((String) -> Any?) {
    override operator fun invoke(field: String): Any? = PaipanFlagCache.isFieldInSecondSet(field)
}
