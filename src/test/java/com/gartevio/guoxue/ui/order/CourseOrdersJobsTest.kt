package com.gartevio.guoxue.ui.order

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartevio.guoxue.backend.seedCourseOrderStatus
import com.gartevio.guoxue.data.NetworkRequester
import com.gartevio.guoxue.testing.AppRule
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Course orders, from MainActivity (MINE → 我的订单) against the backend stand-in, logged in. */
@RunWith(RobolectricTestRunner::class)
class CourseOrdersJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    /** An unpaid order lists under 全部 and 待支付, not 已完成; opening it shows the coupon and the channel. */
    @Test
    fun courseOrdersFromMineByStatusWithDetail() {
        runBlocking { NetworkRequester.api.createOrder(201, "alipay_app", 1) }
        app.agree()
        app.click("我的")
        app.waitFor("我的订单")
        app.compose.onNodeWithText("我的订单").performScrollTo().performClick()
        app.click("周易入门三十讲")
        app.waitFor("订单号")
        app.waitFor("−¥19.90") // the welcome 九折 coupon on 199
        app.waitFor("支付宝")
        app.click("已完成")
        app.compose.onAllNodesWithText("周易入门三十讲").assertCountEquals(0)
        app.click("待支付")
        app.waitFor("周易入门三十讲")
    }

    /** A refunded order (status refund) lists as 已退款 and offers no 去支付. */
    @Test
    fun refundedOrderOffersNoPay() {
        runBlocking { NetworkRequester.api.createOrder(201, "alipay_app", 1) }
        app.backend.seedCourseOrderStatus(1, "refund")
        app.agree()
        app.click("我的")
        app.waitFor("我的订单")
        app.compose.onNodeWithText("我的订单").performScrollTo().performClick()
        app.waitFor("已退款")
        app.compose.onAllNodesWithText("去支付").assertCountEquals(0)
    }
}
