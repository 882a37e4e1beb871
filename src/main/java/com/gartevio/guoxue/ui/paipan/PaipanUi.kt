/*
 * Shensha helpers of the paipan rows: the meta list as a name -> group map, a row cell's shensha
 * key (its first shensha) and the label drawn for that key.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziShenshaMeta

object PaipanUi {
    fun buildShenshaMap(meta: List<BaziShenshaMeta>?): Map<String, String> =
        (meta ?: emptyList()).associate { it.name to it.group }

    fun buildShensha(shensha: List<String>?): String = shensha?.firstOrNull().orEmpty()

    fun shenshaLabel(key: String): String = key
}
