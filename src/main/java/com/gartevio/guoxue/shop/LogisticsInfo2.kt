/*
 * Holds a logistics company and its no, both empty by default.
 */
package com.gartevio.guoxue.shop

data class TextbookLogistics(val company: String = "", val no: String = "") {
    val trackingNo: String get() = no
}
