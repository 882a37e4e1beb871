/*
 * A reusable no-argument callback whose behaviour is chosen by an integer kind. Each branch casts
 * target and argument to the types that kind expects. It then calls target with argument, routes a
 * nav action, opens a date picker seeded from a calendar state, or writes an id into an int state.
 * Callers must pair each kind with matching objects, because a mismatch fails at a cast only when
 * the callback is invoked.
 */
package com.gartevio.guoxue.ui.common

import com.gartevio.guoxue.data.NotifyBannerState
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.order.CouponTab
import com.gartevio.guoxue.ui.order.closeBuyScreen
import com.gartevio.guoxue.ui.ucenter.CourseFilter
import com.gartevio.guoxue.dianji.SetStateCallback
import com.gartevio.guoxue.ui.paipan.showDatePicker
import com.gartevio.guoxue.data.GroupItem
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import android.content.Context
import java.util.Calendar

/** 按 [kind] 分派的无参回调,多以 [argument] 调用 [target]。 */
class DispatchAction(
    private val target: Any?,  // 被调用的回调或状态
    private val kind: Int,     // 分派类别
    private val argument: Any? // 调用携带的参数
) : () -> Unit {
    override fun invoke() {
        // Any kind outside 0 to 5 falls through to the course-filter branch.
        when (kind) {
            // NotifyBanner 的点击
            0 -> {
                (target as (NotifyBannerState) -> Unit)
                    .invoke(argument as NotifyBannerState)
            }
            1 -> {
                (target as (String) -> Unit)
                    .invoke(argument as String)
            }
            2 -> {
                closeBuyScreen(target as LayoutMode, argument as NavActions)
            }
            3 -> {
                (target as (CouponTab) -> Unit)
                    .invoke(argument as CouponTab)
            }
            // 用当前日期弹出日期选择
            4 -> {
                // The state's value is read at click time, so the picker opens on the latest
                // stored date. The same state is handed to SetStateCallback.
                val state = target as MutableState<Calendar>
                val current = state.value
                showDatePicker(
                    argument as Context,
                    current,
                    SetStateCallback(10, state as MutableState<Any?>)
                )
            }
            // 选中项 id,缺省为 0
            5 -> {
                val item = target as GroupItem
                val id = item.id ?: 0
                (argument as MutableIntState).intValue = id
            }
            else -> {
                (target as (CourseFilter) -> Unit)
                    .invoke(argument as CourseFilter)
            }
        }
    }
}
