/*
 * Holds a certificate record with its number, titles and issue time as a Long.
 */
package com.gartevio.guoxue.data

data class CertItem(
    val id: Int = 0,
    val cert_no: String = "",
    val title: String = "",
    val set_title: String = "",
    val issued_time: Long = 0L,
) {
    val certNo: String get() = cert_no
    val setTitle: String get() = set_title
    val issuedTime: Long get() = issued_time
}
