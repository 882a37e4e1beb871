/*
 * Collects a flow built from listState. StickFilterCollector passes only false emissions on to
 * ListStickCollector, which then recomputes the stick flag.
 */
package com.gartevio.guoxue.ui.common

import O.p0_2
import com.gartevio.guoxue.ContactServiceClickHandler
import k4.z_2
import w.A_2

suspend fun com.gartevio.guoxue.ui.common.ChatAutoScrollEffect(listState: A_2, stickDelegate: p0_2<Boolean>) {
    val collector = ListStickCollector(listState, stickDelegate)
    val flow = D.T0_2.L(ContactServiceClickHandler(2, listState))
    flow.e(StickFilterCollector(collector))
}
