package com.gartevio.guoxue.data

/** 证书详情 */
data class CertDetail(
    val id: Int = 0,
    val cert_no: String = "",
    val title: String = "",
    val realname_snapshot: String = "",
    val set_title: String = "",
    val plan_title: String = "",
    val status: String = "",
    val issued_time: Long = 0
) {
    val certNo: String get() = cert_no
    val realnameSnapshot: String get() = realname_snapshot
    val setTitle: String get() = set_title
    val planTitle: String get() = plan_title
    val issuedTime: Long get() = issued_time
}
