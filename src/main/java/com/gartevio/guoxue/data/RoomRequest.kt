/*
 * A request for a live room: by the class lesson's task id (Live/room), or by an open video id.
 */
package com.gartevio.guoxue.data

data class RoomRequest(val taskId: Int, val videoId: Int?)
