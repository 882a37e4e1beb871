package com.gartevio.guoxue.shop

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.gartevio.guoxue.backend.seedGoodFreight
import com.gartevio.guoxue.backend.seedMallShipped
import com.gartevio.guoxue.testing.AppRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The mall's jobs, from MainActivity (HOME's 好物 shortcut) against the backend stand-in, logged in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShopJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun openMall() {
        app.agree()
        app.waitFor("精选推荐")
        app.compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("好物"))
        app.click("好物")
        app.waitFor("四书章句集注")
    }

    /** Places an unpaid mall order for one 道德经 (36 + 6 freight) through the app's API; gives its id. */
    private fun placeOrder(): Int = runBlocking {
        val api = MallRepository().api
        api.saveAddress(null, "张三", "13900000000", "北京市", "市辖区", "海淀区", "学院路 1 号", 1)
        api.addToCart(2, 201, 1)
        val cart = api.getCartList().data!!.list.single().cartId
        api.createOrder(api.getAddressList().data!!.single().id, "$cart", 0, "", null, null).data!!.orderId
    }

    private fun clickLast(text: String) {
        app.waitFor(text)
        app.compose.onAllNodesWithText(text).fetchSemanticsNodes().size.let { app.compose.onAllNodesWithText(text)[it - 1].performClick() }
        app.compose.waitForIdle()
    }

    /** Product → 2 into the cart → cart → checkout with the mall coupon (0.95 on 2 × 168) and an invoice → pay: the order stays unpaid. */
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
        app.click("不开票")
        val fields = app.compose.onAllNodes(hasSetTextAction())
        fields[fields.fetchSemanticsNodes().size - 2].performTextInput("李雷")
        clickLast("确定")
        app.waitFor("李雷")
        app.click("提交订单")
        app.click("微信支付")
        // No WeChat here and the stand-in gives no cashier link: the orders list opens and the order stays unpaid.
        app.waitForRequest("POST /Mall/orderPay")
        app.waitFor("待付款")
        app.waitFor("四书章句集注（线装）")
        val unpaid = runBlocking { MallRepository().api.getOrderList("unpaid", 1, 10) }.data!!.list
        assertEquals(listOf("319.20"), unpaid.map { it.payPrice })
        // The invoice was applied for with the order; it waits for the payment.
        val invoices = runBlocking { MallRepository().api.getInvoiceList() }.data!!.list
        assertEquals(listOf("李雷" to "319.20"), invoices.map { it.title to it.amount })
    }

    /** Checkout of a product whose freight has cents (道德经 at 36, freight 4.35): freight and payable keep the last cent. */
    @Test
    fun checkoutKeepsFreightCents() {
        app.backend.seedGoodFreight(2, 4.35)
        runBlocking { MallRepository().api.addToCart(2, 201, 1) }
        openMall()
        app.click("☰")
        app.click("购物车")
        app.waitFor("结算(0)")
        val checks = app.compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
        checks[checks.fetchSemanticsNodes().size - 1].performClick()
        app.click("结算(1)")
        app.waitFor("¥4.35")
        app.waitFor("¥40.35")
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
        placeOrder()
        openMall()
        app.click("☰")
        app.click("我的订单")
        app.waitFor("道德经（注音版）", 30_000)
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

    /** Category browse from the mall home: 经典读本 lists both books; the 道家 chip narrows it to one. */
    @Test
    fun categoryBrowseBySubcategory() {
        openMall()
        app.click("经典读本")
        app.waitFor("道德经（注音版）")
        app.click("道家")
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText("四书章句集注（线装）").fetchSemanticsNodes().isEmpty() }
        app.waitFor("道德经（注音版）")
    }

    /** Search: a keyword finds its product and is kept; the next visit offers it under 搜索历史 and searches again from it. */
    @Test
    fun searchKeepsHistory() {
        openMall()
        app.click("搜好物…")
        app.compose.onAllNodes(hasSetTextAction())[0].performTextInput("道德经")
        app.click("搜索")
        app.waitFor("道德经（注音版）")
        // The screen saves the keyword in its own coroutine: leave only once it is stored.
        app.compose.waitUntil(10_000) { "道德经" in runBlocking { ShopSearchHistoryStore.observeKeywords().first() } }
        app.click("‹")
        app.click("搜好物…")
        app.waitFor("搜索历史")
        app.click("道德经")
        app.waitFor("道德经（注音版）")
    }

    /** Reviews: the product's 查看全部 opens them; 好评 counts the five-star one, 差评 has none. */
    @Test
    fun reviewsAllGoodBad() {
        openMall()
        app.compose.onAllNodesWithText("四书章句集注（线装）")[0].performScrollTo().performClick()
        app.waitFor("查看全部 ›")
        app.compose.onNodeWithText("查看全部 ›").performScrollTo().performClick()
        app.waitFor("共 1 条评价")
        app.waitFor("好评 1")
        app.waitFor("印刷清晰，纸张很好。")
        app.click("差评")
        app.waitFor("暂无评价")
    }

    /** Order detail from 我的订单: the order's body (its address, 订单编号) and amount (36 + 6 freight), then 删除 removes the order. */
    @Test
    fun mallOrderDetailThenDelete() {
        placeOrder()
        openMall()
        app.click("☰")
        app.click("我的订单")
        app.waitFor("道德经（注音版）", 20_000)
        app.click("道德经（注音版）")
        app.waitFor("订单金额")
        app.waitFor("北京市 市辖区 海淀区 学院路 1 号")
        app.waitFor("订单编号")
        app.waitFor("商品金额")
        app.waitFor("¥36.00") // the goods amount: 36 for the goods, 6 freight
        app.waitFor("42.00")
        app.click("删除")
        clickLast("删除")
        app.waitForRequest("POST /Mall/orderDelete")
        app.waitFor("暂无订单")
    }

    /** Invoices from the menu: an application made with an order is listed, waiting for payment; an unpaid order can't be picked. */
    @Test
    fun invoicesListApplicationsAndPickOnlyPaidOrders() {
        val id = placeOrder()
        runBlocking { MallRepository().api.applyInvoice(id, 1, "李雷", "", "") }
        openMall()
        app.click("☰")
        app.click("我的发票")
        app.waitFor("李雷")
        app.waitFor("商家将在订单支付后为您开具电子发票")
        app.click("＋ 申请开票")
        app.waitForRequest("GET /Mall/invoiceOrders")
        app.waitFor("暂无可开票的订单")
    }

    /** Logistics: a paid, shipped order (set by the test) lists under 待收货; 查看物流 shows its carrier and number. */
    @Test
    fun shippedOrderShowsLogistics() {
        val id = placeOrder()
        app.backend.seedMallShipped(1, id, "顺丰速运", "SF1234567890")
        openMall()
        app.click("☰")
        app.click("我的订单")
        app.waitFor("道德经（注音版）")
        // The tab, not the order's status label.
        app.compose.onAllNodesWithText("待收货")[0].performClick()
        app.waitFor("查看物流", 30_000)
        app.click("查看物流")
        app.waitFor("物流详情")
        app.waitFor("顺丰速运 SF1234567890")
        app.waitFor("暂无物流跟踪信息")
    }
}
