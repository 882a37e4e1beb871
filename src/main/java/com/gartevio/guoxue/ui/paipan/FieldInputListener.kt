/*
 * Acts as a String callback for structured input fields. Each instance is bound to one key, writes
 * the typed value into the matching state, and then clears clearState. The public constructors fix
 * the private mode and supply non-null values for exactly the states that mode uses, which the !!
 * calls rely on.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 结构化输入框共用的"编辑回写 + 清校验错"回调:按 key 写入对应状态,然后把 clearState 置空。
 * 两种构造对应两组字段:
 * - [0]: 年月日时分、way,其余 key 去掉 "yao" 后作为下标写入 points。
 * - [1]: 年月日时分、shicha,其余 key 写入 ampm。
 */
class FieldInputListener private constructor(
    private val mode: Int,
    private val key: String,
    private val year: MutableIntState,
    private val month: MutableIntState,
    private val day: MutableIntState,
    private val hour: MutableIntState,
    private val minute: MutableIntState,
    private val points: SnapshotStateList<Int>?,
    private val shicha: MutableIntState?,
    private val ampm: MutableIntState?,
    private val wayState: MutableState<String>?,
    private val clearState: MutableState<String?>?,
) : (String) -> Unit {

    /** [0] 年月日时分与 way,其余 key 写入 points。 */
    constructor(
        key: String,
        points: SnapshotStateList<Int>,
        year: MutableIntState,
        month: MutableIntState,
        day: MutableIntState,
        hour: MutableIntState,
        minute: MutableIntState,
        wayState: MutableState<String>,
        clearState: MutableState<String?>,
    ) : this(0, key, year, month, day, hour, minute, points, null, null, wayState, clearState)

    /** [1] 年月日时分与 `shicha`,其余 key 写入 `ampm`。 */
    constructor(
        key: String,
        year: MutableIntState,
        month: MutableIntState,
        day: MutableIntState,
        hour: MutableIntState,
        minute: MutableIntState,
        shicha: MutableIntState,
        ampm: MutableIntState,
        clearState: MutableState<String?>,
    ) : this(1, key, year, month, day, hour, minute, null, shicha, ampm, null, clearState)

    override fun invoke(v: String) {
        // Mode 0 parses inside each branch, so key "way" stores the raw text. Any other unlisted
        // key is turned into an index into points via removePrefix("yao"), and that index must be in range.
        if (mode == 0) {
            when {
                key == "year" -> year.intValue = v.toInt()
                key == "month" -> month.intValue = v.toInt()
                key == "day" -> day.intValue = v.toInt()
                key == "hour" -> hour.intValue = v.toInt()
                key == "minute" -> minute.intValue = v.toInt()
                key == "way" -> wayState!!.value = v
                else -> points!![key.removePrefix("yao").toInt()] = v.toInt()
            }
        } else {
            // Mode 1 parses before matching, so non-integer text throws NumberFormatException for
            // every key. Keys that are not listed all go to ampm.
            val n = v.toInt()
            when (key) {
                "year" -> year.intValue = n
                "month" -> month.intValue = n
                "day" -> day.intValue = n
                "hour" -> hour.intValue = n
                "minute" -> minute.intValue = n
                "shicha" -> shicha!!.intValue = n
                else -> ampm!!.intValue = n
            }
        }
        // This is reached only after a successful write; if parsing throws, the earlier validation
        // error stays visible.
        clearState!!.value = null
    }
}
