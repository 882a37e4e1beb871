/*
 * The paipan features that a screen asks about before it loads what the feature needs. Nothing in
 * the app switches one off, so each reports enabled.
 */
package com.gartevio.guoxue.ui.paipan

object PaipanFeatures {
    enum class Feature {
        HEPAN;

        fun isEnabled(): Boolean = true
    }
}
