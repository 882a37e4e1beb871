/*
 * Keeps, per key, a set of holder tokens, so callers can tell whether anything still holds a key.
 * Keys sit in a WeakHashMap, so a key that is otherwise unreachable can be collected along with
 * its set. Adding creates a set on demand, and removing drops a set once it empties.
 */
package com.gartevio.guoxue.ui.player

import android.view.View
import java.util.WeakHashMap

/**
 * Per-key holder registry, by default keyed on an Android [View]. Keys are held weakly,
 * so a collected key drops out together with its holders.
 */
class ViewHolderRegistry<K : Any> {

    private val holders = WeakHashMap<K, MutableSet<Any?>>()

    /**
     * Adds holder [token] for [view]; returns whether [view] now has any holders.
     */
    fun addHolder(view: K, token: Any?): Boolean {
        val set = holders.getOrPut(view) { mutableSetOf() }
        set.add(token)
        // The set holds the token right after the add, so this is true even when the token was
        // already there.
        return set.isNotEmpty()
    }

    /**
     * Removes holder [token] from [view]; returns whether holders remain. Empty per-key
     * sets are pruned.
     */
    fun removeHolder(view: K, token: Any): Boolean {
        // An unknown key reports no holders and creates no set.
        val set = holders[view] ?: return false
        set.remove(token)
        if (set.isEmpty()) holders.remove(view)
        return set.isNotEmpty()
    }

    companion object {
        /** Shared registry keyed on [View]s. */
        val shared: ViewHolderRegistry<View> = ViewHolderRegistry()
    }
}
