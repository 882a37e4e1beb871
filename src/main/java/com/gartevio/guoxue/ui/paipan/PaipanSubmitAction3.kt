/*
 * Turns the paipan form into an ordered list of key–value parameters for the chosen divination
 * mode, checks the few required inputs, and navigates to the result screen. Shared fields come
 * first, then fields for the chosen mode, read from formState, movingState and guaDateState. The
 * list is encoded, combined with the year, month and solar-time state, and pushed as a
 * PaipanResult destination.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.data.DivinationMode
import com.gartevio.guoxue.data.ParamEncoder
import com.gartevio.guoxue.data.UrlUtils
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import java.util.Calendar

class PaipanSubmitAction3(
    private val navigator: NavActions,
    private val paipanType: DivinationMode,
    private val movingState: SnapshotStateMap<Int, Boolean>,
    private val prefs: SharedPreferences,
    private val birthDateState: MutableState<Calendar>,
    private val formState: SnapshotStateMap<String, String>,
    private val context: Context,
    private val guaDateState: MutableState<Calendar>,
    private val useSolarTimeState: MutableState<Boolean>,
    private val yearState: MutableIntState,
    private val monthState: MutableIntState,
) : (() -> Unit) {
    override operator fun invoke() {
        // buildList is inline, so a return inside it leaves invoke entirely. A failed check below
        // therefore stops before anything is encoded or any navigation happens.
        val params = buildList<Pair<String, String>> {
            // Calendar and leap are always sent as 0, followed by the birth date fields with no
            // prefix.
            addParam("calendar", "0")
            addParam("leap", "0")
            addCalendarFields("", birthDateState.value)
            addParam("name", formValue(formState, "name"))
            addParam("sex", formValue(formState, "sex"))
            // Each mode adds its own fields after the shared ones, and the list keeps the order in
            // which they were added.
            when (paipanType) {
                DivinationMode.BAZI2, DivinationMode.ZIWEI -> { /* no special params */ }
                DivinationMode.LIUREN -> {
                    addParam("event", formValue(formState, "event"))
                    addParam("birth_year", formValue(formState, "birth_year"))
                    addParam("difen", formValue(formState, "difen"))
                    addParam("gui_mode", formValue(formState, "gui_mode"))
                }
                DivinationMode.LIUYAO -> {
                    addParam("event", formValue(formState, "event"))
                    addParam("birth_year", formValue(formState, "birth_year"))
                    addParam("qi_style", formValue(formState, "qi_style"))
                    addParam("zhong_shen", formValue(formState, "zhong_shen"))
                    // qi_style selects the casting method. Any value outside 1 to 5 adds nothing
                    // beyond the four fields above.
                    when (formValue(formState, "qi_style")) {
                        "1", "5" -> {
                            // Form keys yao0 to yao5 become yao[0] to yao[5].
                            for (i in 0 until 6) addParam("yao[$i]", formValue(formState, "yao$i"))
                            addParam("gua_add", formValue(formState, "gua_add"))
                        }
                        "2" -> {
                            addParam("gua_up", formValue(formState, "gua_up"))
                            addParam("gua_down", formValue(formState, "gua_down"))
                            // moving flags
                            for (item in movingState.filterValues { it }.keys.sorted()) {
                                addParam("moving[]", item.toString())
                            }
                        }
                        "3" -> {
                            // A blank number stops the submission with a toast. num_dong is
                            // optional and is left out when blank.
                            if (formValue(formState, "number").isBlank()) {
                                Toast.makeText(context, "请输入起卦数字", Toast.LENGTH_SHORT).show()
                                return
                            }
                            addParam("number", formValue(formState, "number"))
                            if (!formValue(formState, "num_dong").isBlank()) {
                                addParam("num_dong", formValue(formState, "num_dong"))
                            }
                        }
                        "4" -> {
                            // Date-based casting adds the gua date with the t_ prefix.
                            addCalendarFields("t_", guaDateState.value)
                            addParam("date_gua_sel", formValue(formState, "date_gua_sel"))
                        }
                    }
                }
                DivinationMode.XIAOLIUREN -> {
                    // The building year must parse as an integer, so blank or non-numeric input
                    // stops the submission with a toast.
                    if (formValue(formState, "jian_year").toIntOrNull() == null) {
                        Toast.makeText(context, "请输入建造年份", Toast.LENGTH_SHORT).show()
                        return
                    }
                    addParam("jian_year", formValue(formState, "jian_year"))
                    addParam("zuo_shan", formValue(formState, "zuo_shan"))
                    // Default degree from the zuo_shan index, 15 degrees per step
                    val defDeg = ((formValue(formState, "zuo_shan").toIntOrNull() ?: 1) * 15 + 345) % 360
                    val degStr = formValue(formState, "ztd_deg")
                    // A blank degree falls back to this default, and a blank minute falls back to
                    // 0.
                    addParam("ztd_deg", if (!degStr.isBlank()) degStr else defDeg.toString())
                    val minStr = formValue(formState, "ztd_min")
                    addParam("ztd_min", if (!minStr.isBlank()) minStr else "0")
                    addParam("gua_bie", formValue(formState, "gua_bie"))
                    addParam("men", formValue(formState, "men"))
                    addParam("pan_shi", formValue(formState, "pan_shi"))
                    addParam("liu_year", formValue(formState, "liu_year"))
                    addParam("liu_month", formValue(formState, "liu_month"))
                }
                DivinationMode.QIMEN -> {
                    addParam("zty", formValue(formState, "zty"))
                    // Province and city are sent only when zty is 1.
                    if (formValue(formState, "zty") == "1") {
                        addParam("prov", formValue(formState, "prov"))
                        addParam("city", formValue(formState, "city"))
                    }
                    addParam("pan_shi", formValue(formState, "pan_shi"))
                    addParam("show_rishi", formValue(formState, "show_rishi"))
                    // Any pan_shi other than 0 adds the gua date with the liu_ prefix.
                    if (formValue(formState, "pan_shi") != "0") {
                        addCalendarFields("liu_", guaDateState.value)
                    }
                    // Province and city are written to prefs on every qimen submit, whatever zty
                    // is, before navigation.
                    prefs.edit()
                        .putString("prov", formValue(formState, "prov"))
                        .putString("city", formValue(formState, "city"))
                        .apply()
                }
            }
        }
        // The encoded parameters, together with the year, month and solar-time flag, become the
        // route argument sent along with the mode key.
        val saveable = UrlUtils.appendSaveParams(
            yearState.intValue,
            monthState.intValue,
            ParamEncoder.encode(params),
            useSolarTimeState.value,
        )
        navigator.push(NavDestination.PaipanResult(paipanType.key, saveable))
    }

    private fun MutableList<Pair<String, String>>.addParam(key: String, value: String) { add(key to value) }
    private fun MutableList<Pair<String, String>>.addCalendarFields(prefix: String, date: Calendar) { addAll(dateTimeFields(prefix, date)) }
}
