/*
 * Renders the shensha settings page: a header with a back action, then either a note or a card
 * listing the shensha groups with the chosen names marked. Group data is read from DataRepository,
 * and the chosen names come from the shared ShenshaGroupState merged by ShenShaUtil. Two local
 * flags control the dialogs: the reset action raises a confirm dialog whose confirm clears the stored
 * choice, and a switch that would leave no shensha on raises a notice; other switches are stored.
 */
@file:JvmName("SettingsScreenKt")

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.DataRepository
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun SettingsScreen(nav: NavActions) {
  val d = rememberDesignScale()
  var askReset by remember { mutableStateOf(false) }
  var blocked by remember { mutableStateOf(false) }
  val repository = DataRepository
  // With no remember keys, the groups are read once while the screen stays composed, so repository
  // changes made later are not seen until the screen is composed again.
  val settings = remember { repository.shenshaGroups() }
  // Runs on every recomposition because, unlike the raw settings, it is not remembered.
  val shensha = ShenShaUtil.toGroups(settings)
  // A set gives the list quick membership checks. It is rebuilt on every recomposition from the
  // shared group state.
  val selected = ShenShaUtil.merge(ShenshaGroupState.shenshaNames, ShenshaGroupState.shenshaGroups).toSet()
  Column(modifier = Modifier.fillMaxSize().background(ColorPalette.page)) {
    Column(modifier = Modifier.fillMaxWidth().background(ColorPalette.header).statusBarsPadding()) {
      TopBarWithSelectableList("神煞设置", { nav.back() })
      Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.divider))
    }
    ContentContainer {
      Column(
        modifier = Modifier
          .fillMaxSize()
          .verticalScroll(rememberScrollState())
          .padding(start = d.dp(14), top = d.dp(13), end = d.dp(14), bottom = d.dp(24))
      ) {
        // Empty groups show a note asking the user to make a chart first, instead of showing an
        // empty card.
        if (shensha.isEmpty()) {
          showNote("神煞分类由排盘接口下发。请先排一次盘，再回来设置。")
        } else {
          SectionHeader("系统神煞", "重置", onAction = {
            askReset = true
          })
          Spacer(modifier = Modifier.height(d.dp(7)))
          ThemedPage {
            // A tap stores the toggled selection; one that would leave none on shows the notice.
            InfoList(
              shensha = shensha,
              d = d,
              selected = selected,
              setSelected = { name ->
                if (!ShenshaGroupState.saveGroups(ShenShaUtil.toggle(selected, name))) blocked = true
              }
            )
          }
        }
      }
    }
  }

  // The confirm button clears the stored choice; all three close the dialog.
  if (askReset) {
    AlertDialog(
      onDismissRequest = {
        askReset = false
      },
      confirmButton = {
        TextButton(onClick = {
          askReset = false
          ShenshaGroupState.clearGroups()
        }) {
          Text("确定")
        }
      },
      dismissButton = {
        TextButton(onClick = {
          askReset = false
        }) {
          Text("取消")
        }
      },
      title = { Text("重置") },
      text = { Text("恢复系统神煞默认设置？") }
    )
  }

  // Only a confirm button is offered. Pressing it or tapping outside clears blocked.
  if (blocked) {
    AlertDialog(
      onDismissRequest = {
        blocked = false
      },
      confirmButton = {
        TextButton(onClick = {
          blocked = false
        }) {
          Text("知道了")
        }
      },
      title = { Text("提示") },
      text = { Text("至少保留一项") }
    )
  }

}

/**
 * Lists the shensha groups, each under its group name, with one switch row per shensha; a row is on
 * when its name is in selected, and a tap hands the name to setSelected.
 */
@Composable
fun InfoList(
  shensha: List<Pair<String, List<String>>>,
  d: DensityScale,
  selected: Set<String>,
  setSelected: (String) -> Unit,
) {
  shensha.forEachIndexed { i, (group, names) ->
    if (i > 0) DividerLine()
    Text(group, color = ColorPalette.textSecondary, fontSize = d.sp(12), modifier = Modifier.padding(start = d.dp(14), top = d.dp(10), end = d.dp(14)))
    names.forEach { name -> ToggleRow(name, name in selected, onToggle = { setSelected(name) }) }
  }
}
