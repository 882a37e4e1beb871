package com.gartevio.guoxue.backend

/**
 * For tests only: writes into a running stand-in's state what no request of the app can, such as a
 * membership (the stand-in's payments stay unpaid).
 */
fun Backend.Running.seedMember(userId: Int, level: String, validUntil: Long) {
    store.state(userId).map("member").apply {
        addProperty("level", level)
        addProperty("valid_until", validUntil)
    }
}

/** For tests only: a mall order as the merchant leaves it once paid and shipped (the stand-in never takes payment). */
fun Backend.Running.seedMallShipped(userId: Int, orderId: Int, company: String, no: String) {
    J.byKey(store.state(userId).list("mall_orders"), "order_id", orderId).apply {
        addProperty("pay_statu", 1)
        addProperty("statu", 20)
        addProperty("statu_text", "待收货")
        addProperty("shipped", true)
        add("logistics", J.o("company", company, "no", no, "time", ""))
    }
}
