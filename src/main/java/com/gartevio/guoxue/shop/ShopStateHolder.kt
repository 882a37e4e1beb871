/*
 * Process-wide mutable fields that one shop screen sets before navigating and the next screen
 * reads, such as orderCartIds and pickedAddressId, which the cart checkout action sets.
 */
package com.gartevio.guoxue.shop

/** 商城页面之间共享的暂存数据 */
object ShopStateHolder {
    var productBrief: ShopProductCard? = null
    val detailCache = HashMap<Int, ShopProductDetail>()   // 商品详情缓存
    var pickedAddressId: Int = 0
    var orderCartIds: String = ""
    var payOrderId: Int = 0
    var payUrl: String = ""
    var catId: Int = 0
    var catName: String = ""
    var searchRestore: ShopSearchSnapshot? = null
    var productId: Int = 0
    var orderId: Int = 0
    var homeCache: ShopHomeData? = null   // 首页数据内存缓存
    var editAddress: MallAddress? = null
    var invoicePrefill: MallInvoiceOrder? = null
}
