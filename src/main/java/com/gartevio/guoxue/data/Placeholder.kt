/*
 * Declares an empty singleton object with no members.
 */
package com.gartevio.guoxue.data

object Placeholder
