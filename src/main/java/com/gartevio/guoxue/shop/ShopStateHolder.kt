/*
 * Process-wide mutable fields that one shop screen sets before navigating and the next screen
 * reads, such as orderCartIds and pickedAddressId, which the cart checkout action sets.
 */
package com.gartevio.guoxue.shop

/** 商城页面之间共享的暂存数据 */
object ShopStateHolder {
    @JvmStatic var productBrief: ShopProductCard? = null
    val detailCache = HashMap<Int, ShopProductDetail>()   // 商品详情缓存
    @JvmStatic var pickedAddressId: Int = 0
    @JvmStatic var orderCartIds: String = ""
    @JvmStatic var payOrderId: Int = 0
    @JvmStatic var payUrl: String = ""
    @JvmStatic var catId: Int = 0
    @JvmStatic var catName: String = ""
    @JvmStatic var searchRestore: ShopSearchSnapshot? = null
    @JvmStatic var productId: Int = 0
    @JvmStatic var orderId: Int = 0
    @JvmStatic var homeCache: ShopHomeData? = null   // 首页数据内存缓存
    @JvmStatic var editAddress: MallAddress? = null
    @JvmStatic var invoicePrefill: MallInvoiceOrder? = null
}
