/*
 * Suspend routine with an empty body that returns at once.
 */
package com.gartevio.guoxue.ui.live

private suspend fun captureBlockLayerCoroutine() { }
