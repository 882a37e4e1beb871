/*
 * Asks the live API to subscribe to a task when subscribe is true, sending "sub", and to cancel it
 * otherwise, sending "cancel".
 */
package com.gartevio.guoxue.data

suspend fun subscribeTaskCoroutine(taskId: Int, subscribe: Boolean): Any? = LiveRepo.api.subscribeTask(taskId, if (subscribe) "sub" else "cancel")
