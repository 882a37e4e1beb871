/*
 * Suspend-invokable loader that fetches one classroom's announcements through ClassRepo's remote
 * API.
 */
package com.gartevio.guoxue.data

internal class AnnouncementsLoader(private val classroomId: Int) {
    suspend operator fun invoke() = ClassRepo.api.getAnnouncements(classroomId)
}
