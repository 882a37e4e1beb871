/*
 * Declares a singleton object that has no members.
 */
package com.gartevio.guoxue.ui.nav

object NavDefaults
