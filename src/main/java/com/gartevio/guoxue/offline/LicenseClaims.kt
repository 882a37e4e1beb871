package com.gartevio.guoxue.offline

/** 离线许可证中的声明：用户、过期时间、内容类别、id 与清晰度。 */
data class LicenseClaims(val uid: Long, val exp: Long, val kind: String, val id: Int, val quality: String)
