/*
 * Shows one titled section of key chips for each rule tag, checked against the filtered set of
 * enabled keys, and then a note. Every chip section shares the blocked flag. While the flag is
 * true, an alert dialog is shown, and both dismissing and confirming it set the flag back to
 * false.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
fun RelationRulesScreen(nav: NavActions) {
    val blocked = remember { mutableStateOf(false) }
    // Not wrapped in remember, so the cache is read again on every recomposition.
    val enabled = PillarCalc.filterEnabled(EnabledListCache.loadEnabled()).toSet()
    RuleSubScreenScaffold("干支关系", nav) {
        PillarCalc.ruleTags().forEach { tag ->
            TitledSection(tag.title(), null, null) { RuleKeyChipsContent(tag, enabled, blocked) }
        }
        showNote("关掉的类别不再出现在基本盘与专业细盘的关系标注，以及「智能干支图示」里的「逐组关系」与「成局关系」中；图示那张干支／流通图本身不受影响。")
    }
    if (blocked.value) {
        AlertDialog(
            onDismissRequest = { blocked.value = false },
            confirmButton = { TextButton(onClick = { blocked.value = false }) { Text("知道了") } },
            title = { Text("至少保留一项") }
        )
    }
}
