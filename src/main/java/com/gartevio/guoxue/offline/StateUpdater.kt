/*
 * Adapts one MutableState into a single-argument callback whose behaviour is chosen by caseIndex,
 * so each instance writes the incoming value into its state, sometimes after converting it. Cases
 * 0 and 2 also persist the value: case 0 saves the Wi-Fi-only flag and then resets the download
 * manager's requirements, and case 2 saves marker pillars. Every branch casts the argument without
 * checking, so a value of the wrong type for the case throws ClassCastException.
 */
package com.gartevio.guoxue.offline

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.WxRemindInfo

class StateUpdater(
    val caseIndex: Int,
    val state: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (caseIndex) {
            0 -> {
                val value = obj as Boolean
                val on = value
                state.value = value
                OfflinePrefs.wifiOnly = on
                // Requirements are rebuilt and reapplied on every call, even when the flag did not
                // change.
                OfflineEngine.downloadManager.setRequirements(OfflineEngine.buildRequirements())
            }

            1 -> {
                state.value = obj as String
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val value = obj as List<String>
                state.value = value
                BaziPrefs.setMarkerPillars("tiankeDichong", value)
            }

            3 -> {
                state.value = obj as String
            }

            4 -> {
                state.value = (obj as String).take(10)
            }

            5 -> {
                state.value = (obj as String).take(10)
            }

            6 -> {
                state.value = (obj as String).take(3)
            }

            7 -> {
                // 取打包 long 的高 32 位
                val v = (obj as IntSize).width
                state.value = v.toInt()
            }

            8 -> {
                val value = obj as Boolean
                state.value = value
            }

            9 -> {
                val value = obj as WxRemindInfo
                state.value = value
            }

            10 -> {
                val next = (obj as String)
                val buf = StringBuilder()
                val n = next.length
                // Keeps only digit characters, so "12a-3" becomes "123" before it is passed on
                // with 6.
                for (i in 0 until n) {
                    val ch = next[i]
                    if (ch.isDigit()) {
                        buf.append(ch)
                    }
                }
                state.value = buf.toString().take(6)
            }

            else -> {
                val value = obj as Boolean
                state.value = value
            }
        }
    }

}
