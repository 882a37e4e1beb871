/*
 * One post row plus author nickname and avatar; every field defaults to zero or empty.
 */
package com.gartevio.guoxue.data

data class QaPost(
    val id: Int = 0,
    val thread_id: Int = 0,
    val user_id: Int = 0,
    val is_admin: Int = 0,
    val content: String = "",
    val is_adopted: Int = 0,
    val created_time: Long = 0L,
    val del: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
) {
    /** 1 for a teacher's (admin's) post. */
    val role: Int get() = is_admin
    val isAdmin: Int get() = is_admin
    val name: String get() = nickname
    val createdAt: Long get() = created_time
    val createdTime: Long get() = created_time
}
