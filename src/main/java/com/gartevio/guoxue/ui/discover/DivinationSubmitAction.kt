/*
 * One no-argument click action serves two forms, and the constructor used decides which. The
 * search constructor stores a keyword and many state holders; invoke writes the keyword into the
 * field state and hands everything to performSearch. The divination constructor stores the form's
 * states; invoke checks them, flattens the current values into named string pairs, encodes them
 * through PaipanRepository and pushes a PaipanResult screen. Only the fields set by the chosen
 * constructor are initialised, so each branch must read only its own.
 */
package com.gartevio.guoxue.ui.discover

import A0.R1_2
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.gartevio.guoxue.data.DivinationMode
import com.gartevio.guoxue.data.PaipanRepository
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared click action: mode 0 runs a search for a keyword,
 * mode 1 submits the divination form.
 */
class DivinationSubmitAction : Function0<Unit> {
    /**
     * Fixed at construction: 0 for search, 1 for divination. Any value other than 0 takes the
     * divination branch in invoke.
     */
    private val mode: Int

    /**
     * Search-only fields. They stay unset in divination mode, where reading one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var keyword: String
    private lateinit var keywordState: MutableState<String>
    private lateinit var searchScope: R1_2
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var pageCounter: AtomicInteger
    /**
     * The constructor takes pageCounter between searchH and searchI, but performSearch receives it
     * after searchO. Keep both orders in step when adding a holder.
     */
    private lateinit var searchC: MutableState<Any?>
    private lateinit var searchD: MutableState<Any?>
    private lateinit var searchE: MutableState<Any?>
    private lateinit var searchF: MutableState<Any?>
    private lateinit var searchG: MutableState<Any?>
    private lateinit var searchH: MutableState<Any?>
    private lateinit var searchI: MutableState<Any?>
    private lateinit var searchK: MutableState<Any?>
    private lateinit var searchL: MutableState<Any?>
    private lateinit var searchM: MutableState<Any?>
    private lateinit var searchN: MutableState<Any?>
    private lateinit var searchO: MutableState<Any?>

    /**
     * Divination-only fields. They stay unset in search mode.
     */
    private lateinit var submitted: MutableState<Boolean>
    private lateinit var method: MutableState<String>
    private lateinit var nav: NavActions
    private lateinit var divination: DivinationMode
    private lateinit var number: MutableState<String>
    private lateinit var context: Context
    /**
     * Each entry is sent as yao[index], in list order.
     */
    private lateinit var points: SnapshotStateList<Int>
    private lateinit var isLunar: MutableState<Boolean>
    private lateinit var isLeap: MutableState<Boolean>
    private lateinit var year: MutableIntState
    private lateinit var month: MutableIntState
    private lateinit var day: MutableIntState
    private lateinit var hour: MutableIntState
    private lateinit var minute: MutableIntState
    private lateinit var name: MutableState<String>
    private lateinit var birthYear: MutableState<String>
    /**
     * Read only when method is "3".
     */
    private lateinit var addGua: MutableState<Boolean>

    constructor(
        submitted: MutableState<Boolean>,
        method: MutableState<String>,
        nav: NavActions,
        divination: DivinationMode,
        number: MutableState<String>,
        context: Context,
        points: SnapshotStateList<Int>,
        isLunar: MutableState<Boolean>,
        isLeap: MutableState<Boolean>,
        year: MutableIntState,
        month: MutableIntState,
        day: MutableIntState,
        hour: MutableIntState,
        minute: MutableIntState,
        name: MutableState<String>,
        birthYear: MutableState<String>,
        addGua: MutableState<Boolean>,
    ) {
        this.mode = 1
        this.submitted = submitted
        this.method = method
        this.nav = nav
        this.divination = divination
        this.number = number
        this.context = context
        this.points = points
        this.isLunar = isLunar
        this.isLeap = isLeap
        this.year = year
        this.month = month
        this.day = day
        this.hour = hour
        this.minute = minute
        this.name = name
        this.birthYear = birthYear
        this.addGua = addGua
    }

    constructor(
        keyword: String,
        keywordState: MutableState<String>,
        searchScope: R1_2,
        coroutineScope: CoroutineScope,
        searchC: MutableState<Any?>,
        searchD: MutableState<Any?>,
        searchE: MutableState<Any?>,
        searchF: MutableState<Any?>,
        searchG: MutableState<Any?>,
        searchH: MutableState<Any?>,
        pageCounter: AtomicInteger,
        searchI: MutableState<Any?>,
        searchK: MutableState<Any?>,
        searchL: MutableState<Any?>,
        searchM: MutableState<Any?>,
        searchN: MutableState<Any?>,
        searchO: MutableState<Any?>,
    ) {
        this.mode = 0
        this.keyword = keyword
        this.keywordState = keywordState
        this.searchScope = searchScope
        this.coroutineScope = coroutineScope
        this.searchC = searchC
        this.searchD = searchD
        this.searchE = searchE
        this.searchF = searchF
        this.searchG = searchG
        this.searchH = searchH
        this.pageCounter = pageCounter
        this.searchI = searchI
        this.searchK = searchK
        this.searchL = searchL
        this.searchM = searchM
        this.searchN = searchN
        this.searchO = searchO
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                // The keyword is set first so that performSearch, which is given keywordState,
                // sees the keyword that was tapped.
                keywordState.value = keyword
                performSearch(
                    searchScope,
                    keywordState,
                    searchC,
                    searchD,
                    searchE,
                    searchF,
                    searchG,
                    searchH,
                    searchI,
                    searchK,
                    searchL,
                    searchM,
                    searchN,
                    searchO,
                    pageCounter,
                    coroutineScope,
                )

            }
            else -> {
                // Method "1" needs two taps. The first only sets submitted to true; a later tap,
                // with submitted already true, falls through and sends the form.
                if (!submitted.value && method.value == "1") {
                    submitted.value = true
                } else if (method.value == "3" && number.value.isBlank()) {
                    Toast.makeText(context, "请输入起卦数字", Toast.LENGTH_SHORT).show()
                } else {
                    // Common fields always come first in a fixed order, followed by fields for the
                    // method. For example, a lunar date with isLeap on gives calendar "1" and leap
                    // "1". A solar date with isLeap on still gives leap "0", because leap requires
                    // lunar.
                    val params = buildList {
                        add(Pair("calendar", if (isLunar.value) "1" else "0"))
                        add(Pair("leap", if (isLunar.value && isLeap.value) "1" else "0"))
                        add(Pair("year", year.intValue.toString()))
                        add(Pair("month", month.intValue.toString()))
                        add(Pair("day", day.intValue.toString()))
                        add(Pair("hour", hour.intValue.toString()))
                        add(Pair("minute", minute.intValue.toString()))
                        add(Pair("name", name.value))
                        // These three fields are constants, whatever the form holds.
                        add(Pair("sex", "1"))
                        add(Pair("event", ""))
                        add(Pair("birth_year", birthYear.value))
                        // Carries the same method code that picks the extra fields below.
                        add(Pair("qi_style", method.value))
                        add(Pair("zhong_shen", "0"))

                        // Method codes other than "1", "3" and "4" add no extra fields.
                        when (method.value) {
                            "1" -> {
                                // For example, points [1, 0, 2] gives yao[0]=1, yao[1]=0 and
                                // yao[2]=2.
                                points.forEachIndexed { index, yao ->
                                    add(Pair("yao[$index]", yao.toString()))
                                }
                                // Forced to "0" here. Only method "3" sends the addGua toggle.
                                add(Pair("gua_add", "0"))
                            }

                            "3" -> {
                                add(Pair("number", number.value))
                                add(Pair("gua_add", if (addGua.value) "1" else "0"))
                            }

                            "4" -> {
                                // These repeat the same year to minute states as the main date
                                // fields, so the two sets always match.
                                add(Pair("t_year", year.intValue.toString()))
                                add(Pair("t_month", month.intValue.toString()))
                                add(Pair("t_day", day.intValue.toString()))
                                add(Pair("t_hour", hour.intValue.toString()))
                                add(Pair("t_minute", minute.intValue.toString()))
                                add(Pair("date_gua_sel", "0"))
                            }
                        }
                    }

                    // The whole list is packed into one value, which goes to the result screen
                    // with divination.key as its title.
                    val data = PaipanRepository.encodeParams(params)
                    nav.push(
                        NavDestination.PaipanResult(
                            title = divination.key,
                            data = data,
                        )
                    )
                }
            }

        }

    }
}
