/*
 * Order list filters; only ALL gets the load-more footer.
 */
package com.gartevio.guoxue.ui.order

enum class OrderFilter(val label: String) {
    ALL("全部"), PENDING("待支付"), DONE("已完成"), REFUND("退款"),
}
