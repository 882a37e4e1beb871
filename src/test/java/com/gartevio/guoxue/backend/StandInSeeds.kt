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
