/*
 * Turns one Compose MutableState into a one-argument callback. Each instance fixes an integer
 * kind, and calling it casts the argument to the type that kind expects and stores it. Some kinds
 * also save a boolean preference, pass a tab ordinal to TabSelection, or set view visibility
 * inside a PlayerView. Kinds 3, 5, 6 and 10 read the current state, so it must already hold the
 * type they cast to.
 */
package com.gartevio.guoxue.dianji

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleKeys
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.ui.paipan.TabSelection
import com.gartevio.guoxue.ui.player.ControllerHoldManager
import com.gartevio.guoxue.ui.player.KeepScreenOnHolder
import com.gartevio.guoxue.ui.player.PlayerStage
import com.gartevio.guoxue.ui.ucenter.ScheduleFilter
import java.util.Calendar

// Callback that writes its argument into [state]; [kind] selects the conversion and side effects.
class StateUpdater(
    val kind: Int,
    val state: MutableState<Any?>
) : Function1<Any?, Any?> {

    /**
     * Returns Unit for every kind except 3; a plain cast to the wrong argument type throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> state.value = p0 as TextFieldValue
            1 -> state.value = p0 as String
            2 -> {
                val q0 = (p0 as String).take(20)
                state.value = q0
            }
            3 -> {
                val index = p0 as Int
                val list = state.value as List<OvVideoItem>
                // Reads without writing: index 2 on a three-item list uses the third item's id,
                // and an out-of-range index throws.
                return "s" + list[index].id
            }
            4 -> state.value = p0 as Int
            5 -> {
                val item = p0 as Int
                // plus and minus build a new set, so state receives a fresh instance; with {1, 3},
                // item 3 gives {1} and item 2 gives {1, 2, 3}.
                val selected = state.value as Set<Any?>
                // Toggle membership of the item
                state.value = if (selected.contains(item)) selected - item else selected + item
            }
            6 -> {
                val view = p0 as PlayerView
                ControllerHoldManager.setControllerHeld(view, KeepScreenOnHolder.isHeld())
                // A null state is not "living", so it yields 0; findViewById results are
                // null-checked, so absent ids are skipped.
                val visibility = if ("living" == state.value as String?) (8) else 0
                view.findViewById<View>(2131165272)?.visibility = visibility
                view.findViewById<View>(2131165270)?.visibility = visibility
                view.findViewById<View>(2131165250)?.visibility = visibility
                view.findViewById<View>(2131165276)?.visibility = visibility
                view.findViewById<View>(2131165255)?.visibility = visibility
            }
            7 -> state.value = p0 as LpProjectTree
            8 -> state.value = p0 as String
            9 -> state.value = p0 as BaziBirthValue
            10 -> {
                // Passing the selected value again clears the selection: state 4 with argument 4
                // becomes null, and argument 5 becomes 5.
                val o4u3q = p0 as Int
                val o9u4q = state.value as Int?
                state.value = if (o9u4q == o4u3q) null else o4u3q
            }
            11 -> {
                val on = p0 as Boolean
                state.value = on
                // The !! throws NullPointerException if no domain key is found, and by then the
                // state has already been set.
                val oD6z7 = LegacyRuleKeys.toDomainKey("dfs")!!
                BaziPrefs.putPrefBoolean(oD6z7, on)
            }
            12 -> {
                val on = p0 as Boolean
                val oD6z8 = LegacyRuleKeys.toDomainKey("minggong_shengong")!!
                // The preference is written before the state, so a failure here leaves the state
                // unchanged.
                BaziPrefs.putPrefBoolean(oD6z8, on)
                state.value = on
            }
            13 -> {
                // Argument 0 maps to true and any other index to false; the stored value is then
                // read back and persisted.
                state.value = (p0 as Int) == 0
                val b4 = state.value as Boolean
                val oD6z8 = LegacyRuleKeys.toDomainKey("minggong_shengong")!!
                BaziPrefs.putPrefBoolean(oD6z8, b4)
            }
            14 -> {
                state.value = (p0 as Int) == 0
                val b13 = state.value as Boolean
                val oD6z7 = LegacyRuleKeys.toDomainKey("dfs")!!
                BaziPrefs.putPrefBoolean(oD6z7, b13)
            }
            15 -> {
                val on = p0 as Boolean
                state.value = on
                BaziPrefs.putPrefBoolean(BaziPrefs.getDisplayKey("knowledgeTooltip"), on)
            }
            16 -> {
                // The ordinal is kept locally and also passed to TabSelection.setTab.
                val ordinal = p0 as Int
                state.value = ordinal
                TabSelection.setTab(ordinal)
            }
            17 -> state.value = p0 as String
            18 -> state.value = p0 as String
            19 -> {
                // As in kinds 2, 20 and 21, the string is cut with take before storing, each
                // kind with its own first argument.
                val q19 = (p0 as String).take(64)
                state.value = q19
            }
            20 -> state.value = (p0 as String).take(12)
            21 -> state.value = (p0 as String).take(10)
            22 -> state.value = p0 as Calendar
            23 -> state.value = p0 as PlayerStage
            24 -> state.value = p0 as Boolean
            25 -> state.value = p0 as Boolean
            26 -> {
                val filter = p0 as ScheduleFilter
                state.value = filter
            }
            27 -> {
                val s = p0 as String
                state.value = s
            }
            else -> state.value = p0 as String
        }
        return Unit
    }
}
