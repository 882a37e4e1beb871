/*
 * Routes one value into a Compose MutableState, and kind picks which cast, conversion and optional
 * preference write apply. Each instance is built with a fixed kind and its state, then invoked as
 * a plain (Any?) -> Unit callback. Every branch casts v to the type its kind expects and throws
 * ClassCastException on anything else. The state is cast unchecked, so its real type must match
 * the branch. Kinds 12 and 13 also persist the new value through BaziPrefs.
 */
package com.gartevio.guoxue.shop

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleKeys
import com.gartevio.guoxue.data.MingshiClassroom
import androidx.compose.ui.focus.FocusState
import java.util.Calendar

/**
 * Kinds 0 to 18 have their own branches; every other kind falls to the else branch.
 */
internal class StateSetterCallback(private val kind: Int, private val state: MutableState<Any?>) :
    (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (kind) {
            // Strings longer than 500 characters are dropped silently and the state keeps its
            // previous text; a string of exactly 500 characters is still stored.
            0 -> {
                v as String
                @Suppress("UNCHECKED_CAST")
                if (v.length <= 500) (state as MutableState<String>).value = v
            }
            // Kinds 1, 2 and 14 store the string unchanged with no length check, unlike kind 0.
            1 -> {
                v as String
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<String>).value = v
            }
            2 -> {
                v as String
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<String>).value = v
            }
            3 -> {
                v as MingshiClassroom
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<MingshiClassroom?>).value = v
            }
            // This is the only branch whose cast admits null, so a null v clears the bitmap.
            // Branches 3 and 5 cast to non-null types and throw on null.
            4 -> {
                v as Bitmap?
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Bitmap?>).value = v
            }
            5 -> {
                v as ExoPlayer
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<ExoPlayer?>).value = v
            }
            6 -> {
                v as String
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<String?>).value = v
            }
            7 -> {
                // Stores the Boolean from v.isFocused, not v itself, so the state's type differs from
                // the incoming value's.
                v as FocusState
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Boolean?>).value = v.isFocused
            }
            8 -> {
                v as String
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<String?>).value = v
            }
            9 -> {
                v as List<*>
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<List<*>>).value = v
            }
            10 -> {
                v as String
                // Kinds 10, 15, 17 and 18 store the first 20, 4, 4 and 2 characters of v
                // respectively rather than v itself.
                val limitedLong = v.take(20)
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<String>).value = limitedLong
            }
            11 -> {
                v as Boolean
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Boolean>).value = v
            }
            12 -> {
                // Index 0 maps to true and any other index maps to false; for example 0 gives
                // true, while 1 or 2 give false.
                v as Int
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Boolean>).value = (v == 0)
                // Persists the value just written, read back from the state. The !! throws
                // NullPointerException if the key lookup returns null, and by then the state has
                // already changed.
                BaziPrefs.putPrefBoolean(LegacyRuleKeys.toDomainKey("canggan_all")!!, (state as MutableState<Boolean>).value)
            }
            13 -> {
                // Index 1 selects "flowFirst"; 0 and every other index select "natalFirst".
                v as Int
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<String>).value = (if (v == 1) "flowFirst" else "natalFirst")
                // The preference write follows the state write, so a throw here leaves the new
                // order shown but unsaved.
                BaziPrefs.putPrefString(BaziPrefs.getDisplayKey("sectionOrder"), (state as MutableState<String>).value)
            }
            14 -> {
                v as String
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<String>).value = v
            }
            15 -> {
                v as String
                val limitedInt = v.take(4)
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<String>).value = limitedInt
            }
            16 -> {
                v as Calendar
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Calendar?>).value = v
            }
            17 -> {
                v as String
                val limitedMonth = v.take(4)
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<String>).value = limitedMonth
            }
            18 -> {
                v as String
                val limitedDay = v.take(2)
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<String>).value = limitedDay
            }
            else -> {
                // Any kind outside 0..18 lands here and stores the first 1000 characters of the
                // string.
                v as String
                val limitedText = v.take(1000)
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<String>).value = limitedText
            }
        }
    }
}
