/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.gartevio.guoxue.data

object DataPlaceholder
