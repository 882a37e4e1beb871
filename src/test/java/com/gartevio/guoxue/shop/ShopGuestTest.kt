package com.gartevio.guoxue.shop

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mall's user menu for a guest, from MainActivity (HOME's 好物 shortcut). */
@RunWith(RobolectricTestRunner::class)
class ShopGuestTest {
    @get:Rule val app = AppRule()

    /** A guest's menu row closes the menu and leads to the login page instead of the orders. */
    @Test
    fun guestMenuRowLeadsToLogin() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("好物"))
        app.click("好物")
        app.click("☰")
        app.click("我的订单")
        app.waitFor("密码登录")
    }
}
