/*
 * Content-type function that returns null for every item it receives.
 */
package com.gartevio.guoxue.ui.discover

internal class NullIndexedFunction : (Any?) -> Any? { override fun invoke(item: Any?): Any? = null }
