package com.gartevio.guoxue.shop

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.gartevio.guoxue.testing.AppRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The mall's jobs, from MainActivity (HOME's 好物 shortcut) against the backend stand-in, logged in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ToastOffMainThread::class])
class ShopJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun openMall() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("好物"))
        app.click("好物")
        app.waitFor("四书章句集注")
    }

    private fun clickLast(text: String) {
        app.waitFor(text)
        app.compose.onAllNodesWithText(text).fetchSemanticsNodes().size.let { app.compose.onAllNodesWithText(text)[it - 1].performClick() }
        app.compose.waitForIdle()
    }

    /** Product → 2 into the cart → cart → checkout with the mall coupon (0.95 on 2 × 168) → pay: the order stays unpaid. */
    @Test
    fun productToCartToCheckoutWithCouponThenPayStaysUnpaid() {
        runBlocking { MallRepository().api.saveAddress(null, "张三", "13900000000", "北京市", "市辖区", "海淀区", "学院路 1 号", 1) }
        openMall()
        app.compose.onAllNodesWithText("四书章句集注（线装）")[0].performScrollTo().performClick()
        app.waitFor("宝贝评价")
        app.click("加入购物车")
        app.click("+")
        clickLast("加入购物车")
        app.waitForRequest("POST /Mall/cartAdd")
        app.click("购物车")
        app.waitFor("结算(0)")
        // The round check left of 全选 (the last clickable without text).
        val checks = app.compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
        checks[checks.fetchSemanticsNodes().size - 1].performClick()
        app.click("结算(1)")
        app.click("商城券")
        app.click("商城九五折券")
        app.waitFor("- ¥16.8")
        app.waitFor("¥319.2")
        app.click("提交订单")
        app.click("微信支付")
        // No WeChat here and the stand-in gives no cashier link: the orders list opens and the order stays unpaid.
        app.waitForRequest("POST /Mall/orderPay")
        app.waitFor("待付款")
        app.waitFor("四书章句集注（线装）")
        val unpaid = runBlocking { MallRepository().api.getOrderList("unpaid", 1, 10) }.data!!.list
        assertEquals(listOf("319.20"), unpaid.map { it.payPrice })
    }

    /** Address list from the mall's menu: add one (region from the bundled pca.json), then edit it. */
    @Test
    fun addressAddThenEdit() {
        openMall()
        app.click("☰")
        app.click("地址管理")
        app.click("+ 新增收货地址")
        val fields = app.compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("李四")
        fields[1].performTextInput("13900000001")
        fields[2].performTextInput("天河路 2 号")
        app.click("选择省 / 市 / 区")
        app.click("广东省")
        app.click("广州市")
        app.click("天河区")
        app.click("保存")
        app.waitForRequest("POST /Mall/addressSave")
        app.waitFor("天河路 2 号")
        app.click("编辑")
        app.waitFor("编辑地址")
        app.compose.onAllNodes(hasSetTextAction())[2].performTextReplacement("天河路 8 号")
        app.click("保存")
        app.waitFor("天河路 8 号")
    }

    /** Mall orders from the menu, by status: a placed, unpaid order shows under 全部 and 待付款, not under 待发货. */
    @Test
    fun mallOrdersByStatus() {
        runBlocking {
            val api = MallRepository().api
            api.saveAddress(null, "张三", "13900000000", "北京市", "市辖区", "海淀区", "学院路 1 号", 1)
            api.addToCart(2, 201, 1)
            val cart = api.getCartList().data!!.list.single().cartId
            api.createOrder(api.getAddressList().data!!.single().id, "$cart", 0, "", null, null)
        }
        openMall()
        app.click("☰")
        app.click("我的订单")
        app.waitFor("道德经（注音版）")
        app.click("待发货")
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText("道德经（注音版）").fetchSemanticsNodes().isEmpty() }
        app.click("待付款")
        app.waitFor("道德经（注音版）")
    }

    /** Coupons (the menu's 我的权益): the welcome coupons are listed; a redeem code adds one. */
    @Test
    fun couponsListThenRedeemACode() {
        openMall()
        app.click("☰")
        app.click("我的权益")
        app.waitFor("商城九五折券")
        app.waitFor("可用(2)")
        clickLast("兑换")
        app.compose.onAllNodes(hasSetTextAction())[0].performTextInput("GUOXUE2025")
        clickLast("兑换")
        app.waitFor("兑换成功")
        app.click("确定")
        app.waitFor("会员八五折券")
        app.waitFor("可用(3)")
    }
}
