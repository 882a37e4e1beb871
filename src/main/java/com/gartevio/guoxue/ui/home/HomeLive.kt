package com.gartevio.guoxue.ui.home

/** UI model for a home live card (UI-only). */
data class HomeLive(
    val key: String,
    val videoId: Int,
    val title: String,
    val actor: String,
    val countLabel: String?,
    val living: Boolean,
    val startTime: Long,
    val endTime: Long,
    val cover: String,
    val glyphSeed: String,
    val onOpen: () -> Unit,
) {
    val itemKey: String get() = key
    val liveId: Int get() = videoId
    val isLiving: Boolean get() = living
    val lecturer: String get() = actor
    val lecturerTitle: String? get() = countLabel
    val subject: String get() = glyphSeed
}
