package com.gartevio.guoxue.expiry

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 调试覆盖项（进程内单例，可被 Compose 观察）；值只保存在内存中，进程重启后恢复默认。
 */
object DebugSettings {
    /** -1 = 不覆盖；其余为覆盖用的剩余天数。 */
    var debugDays by mutableStateOf(-1)

    /** 调试开关，默认 false。 */
    var openMember by mutableStateOf(false)

    /** 恢复为不覆盖（-1）。 */
    fun resetDebugDays() { debugDays = -1 }

    /** 最近一次已检查过的标识（进程内去重）。 */
    var checkedFor: String? = null
}
