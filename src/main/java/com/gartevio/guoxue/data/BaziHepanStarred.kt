/*
 * Pairs an id with a starred flag; both are nullable and default to null.
 */
package com.gartevio.guoxue.data

data class BaziHepanStarred(val id: Int? = null, val starred: Int? = null) {
    /** 服务端返回的星标(1 = 已存进案例本)。 */
    val flag: Int? get() = starred
}
