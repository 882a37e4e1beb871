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
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> state.value = value as TextFieldValue
            1 -> state.value = value as String
            2 -> {
                state.value = (value as String).take(20)
            }
            3 -> {
                val index = value as Int
                val list = state.value as List<OvVideoItem>
                // Reads without writing: index 2 on a three-item list uses the third item's id,
                // and an out-of-range index throws.
                return "s" + list[index].id
            }
            4 -> state.value = value as Int
            5 -> {
                val item = value as Int
                // plus and minus build a new set, so state receives a fresh instance; with {1, 3},
                // item 3 gives {1} and item 2 gives {1, 2, 3}.
                val selected = state.value as Set<Any?>
                // Toggle membership of the item
                state.value = if (selected.contains(item)) selected - item else selected + item
            }
            6 -> {
                val view = value as PlayerView
                ControllerHoldManager.setControllerHeld(view, KeepScreenOnHolder.isHeld())
                // A null state is not "living", so it yields VISIBLE; findViewById results are
                // null-checked, so absent ids are skipped.
                val visibility = if ("living" == state.value as String?) View.GONE else View.VISIBLE
                view.findViewById<View>(2131165272)?.visibility = visibility
                view.findViewById<View>(2131165270)?.visibility = visibility
                view.findViewById<View>(2131165250)?.visibility = visibility
                view.findViewById<View>(2131165276)?.visibility = visibility
                view.findViewById<View>(2131165255)?.visibility = visibility
            }
            7 -> state.value = value as LpProjectTree
            8 -> state.value = value as String
            9 -> state.value = value as BaziBirthValue
            10 -> {
                // Passing the selected value again clears the selection: state 4 with argument 4
                // becomes null, and argument 5 becomes 5.
                val picked = value as Int
                val current = state.value as Int?
                state.value = if (current == picked) null else picked
            }
            11 -> {
                val on = value as Boolean
                state.value = on
                // The !! throws NullPointerException if no domain key is found, and by then the
                // state has already been set.
                BaziPrefs.putPrefBoolean(LegacyRuleKeys.toDomainKey("dfs")!!, on)
            }
            12 -> {
                val on = value as Boolean
                // The preference is written before the state, so a failure here leaves the state
                // unchanged.
                BaziPrefs.putPrefBoolean(LegacyRuleKeys.toDomainKey("minggong_shengong")!!, on)
                state.value = on
            }
            13 -> {
                // Argument 0 maps to true and any other index to false; the stored value is then
                // read back and persisted.
                state.value = (value as Int) == 0
                val on = state.value as Boolean
                BaziPrefs.putPrefBoolean(LegacyRuleKeys.toDomainKey("minggong_shengong")!!, on)
            }
            14 -> {
                state.value = (value as Int) == 0
                val on = state.value as Boolean
                BaziPrefs.putPrefBoolean(LegacyRuleKeys.toDomainKey("dfs")!!, on)
            }
            15 -> {
                val on = value as Boolean
                state.value = on
                BaziPrefs.putPrefBoolean(BaziPrefs.getDisplayKey("knowledgeTooltip"), on)
            }
            16 -> {
                // The ordinal is kept locally and also passed to TabSelection.setTab.
                val ordinal = value as Int
                state.value = ordinal
                TabSelection.setTab(ordinal)
            }
            17 -> state.value = value as String
            18 -> state.value = value as String
            19 -> {
                // As in kinds 2, 20 and 21, the string is cut with take before storing, each
                // kind with its own first argument.
                state.value = (value as String).take(64)
            }
            20 -> state.value = (value as String).take(12)
            21 -> state.value = (value as String).take(10)
            22 -> state.value = value as Calendar
            23 -> state.value = value as PlayerStage
            24 -> state.value = value as Boolean
            25 -> state.value = value as Boolean
            26 -> state.value = value as ScheduleFilter
            27 -> state.value = value as String
            else -> state.value = value as String
        }
        return Unit
    }
}
