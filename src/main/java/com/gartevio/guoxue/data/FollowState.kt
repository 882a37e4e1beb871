/*
 * Where the user stands with the WeChat official-account reminder: following already, authorised
 * or bound but not following, or not yet authorised.
 */
package com.gartevio.guoxue.data

enum class FollowState { DONE, NEED_FOLLOW, NEED_AUTH }
