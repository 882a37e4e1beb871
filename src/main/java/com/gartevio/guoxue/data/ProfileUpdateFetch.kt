/*
 * Suspending helper that sends nickname, avatar and bio through AuthRepo's API.
 */
package com.gartevio.guoxue.data

suspend fun profileUpdateFetch(nickname: String?, avatar: String?, bio: String?) = AuthRepo.api.updateProfile(nickname, avatar, bio)
