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
)
