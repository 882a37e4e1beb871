/*
 * Fetches the room join info for a task through the live API.
 */
package com.gartevio.guoxue.data

suspend fun LiveRepo.room(taskId: Int): RoomJoin? = api.getRoom(taskId)
