/*
 * The three looks of a membership tier card's action button: an outlined pill, a gold gradient
 * pill and a red-card gradient pill.
 */
package com.gartevio.guoxue.ui.ucenter

enum class TierStyle { OUTLINE, GOLD, RED }
