/*
 * Display names for the shen-sha values that saved cases carry. A case stores its shen-sha as the
 * names the chart shows (caseSave's shensha), so the label is the stored value itself.
 */
package com.gartevio.guoxue.ui.paipan

object ShenShaNames {
    fun display(name: String): String = name.trim()
}
