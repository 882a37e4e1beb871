/*
 * Copies a loaded profile into Compose state, then fills the name, the int state, province and
 * city from the optional extra, and clears the loading flag last. A null extra, or a null or blank
 * text field, leaves the matching state untouched, so earlier values survive.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziAiExtra
import com.gartevio.guoxue.data.BaziBirthValue

/**
 * 将档案及非空白的附加字段写入界面状态，并结束加载
 */
internal class ProfileFieldUpdater(
    private val profileState: MutableState<BaziBirthValue>,
    private val nameState: MutableState<String>,
    private val yearState: MutableIntState,
    private val placeState: MutableState<String>,
    private val cityState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
) : Function2<BaziBirthValue, BaziAiExtra?, Unit> {
    override fun invoke(v: BaziBirthValue, optExtra: BaziAiExtra?) {
        val extra = optExtra
        profileState.value = v
        val optName = extra?.name
        if (optName != null) {
            val s = optName
            // Whitespace-only text counts as absent, so it never overwrites a name that is already
            // shown.
            val q = if (s.isBlank()) null else s
            if (q != null) nameState.value = q
        }
        val optSex = extra?.sex
        if (optSex != null) yearState.intValue = optSex.toInt()
        val optProv = extra?.province
        if (optProv != null) {
            val s = optProv
            val q = if (s.isBlank()) null else s
            if (q != null) placeState.value = q
        }
        val optCity = extra?.city
        if (optCity != null) {
            val s = optCity
            val q = if (s.isBlank()) null else s
            if (q != null) cityState.value = q
        }
        // This runs after every field is written, and it also runs when the extra is null, so
        // loading always ends here.
        loadingState.value = false
    }
}
