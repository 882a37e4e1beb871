/*
 * items is nullable, so callers must handle null even though the default is an empty list.
 */
package com.gartevio.guoxue.offline

data class OfflineVerifyData(val items: List<OfflineVerifyItem>? = emptyList())

/** 单条许可的校验结果：revoked=1 表示服务端已撤销。 */
data class OfflineVerifyItem(val license: String = "", val revoked: Int = 0, val reason: String = "")
