/*
 * Holds the url of an uploaded avatar, which is empty by default.
 */
package com.gartevio.guoxue.data

data class AvatarUploaded(val url: String = "")
