package com.gartevio.guoxue.data

/**
 * IM 登录凭证数据。
 */
data class ImTokenData(
  val app_id: String = "",
  val app_sign: String = "",
  val app_token: String = "",
  val auth: ImAuthData = ImAuthData(),
  val group_id: String = "",
) {
  /**
   * 完整性校验：任一字段为空白即视为不完整。
   */
  fun isComplete(): Boolean =
    !app_id.isBlank() &&
    !app_sign.isBlank() &&
    !app_token.isBlank() &&
    !group_id.isBlank() &&
    !auth.userId.isBlank()
}
