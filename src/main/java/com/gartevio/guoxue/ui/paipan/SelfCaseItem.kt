/*
 * Shows the user header row from the me profile, flagging whether a self case exists and wiring
 * its click through DianjiActionFunction.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziMeProfile
import com.gartevio.guoxue.dianji.DianjiActionFunction
import com.gartevio.guoxue.ui.nav.NavActions

/** 「我的」用户信息 */
@Composable
fun LazyItemScope.SelfCaseItem(
    selfCase: BaziCaseItem?,
    ctx: Context,
    nav: NavActions,
    me: MutableState<BaziMeProfile?>,
) {
    // Reading me.value here makes the header recompose when the profile state changes.
    UserInfoHeader(me.value, selfCase != null, DianjiActionFunction(selfCase, nav, ctx, 3))
}
