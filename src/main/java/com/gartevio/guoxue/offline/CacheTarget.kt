package com.gartevio.guoxue.offline

/** 可缓存的一项：类别（task 课时）、id 与标题。 */
data class CacheTarget(val kind: String, val id: Int, val title: String)
