/*
 * Holds two unread counts, each defaulting to zero when absent.
 */
package com.gartevio.guoxue.data

data class NotifyCounts(val csUnread: Int = 0, val noticeUnread: Int = 0)
