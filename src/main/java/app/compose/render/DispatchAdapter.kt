/*
 * Bundles an event callback, a cache-key derivation and a rectangle-containment test into one
 * class, with the event chosen by the integer kind fixed at construction. The secondary
 * constructors discard their arguments and only fix kind: 8 for the two-int form, 7 for payload
 * plus details, and 4 for the single payload, while the four-argument form passes the caller's
 * kind through. The companion holds static helpers of two sorts: some write values into the node
 * being composed through NodeUpdates and then read a theme token; others append parts to a
 * StringBuilder and return, log or fail with the result.
 */
package app.compose.render

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import com.gartevio.guoxue.ui.paipan.PaipanScreen2
import com.gartevio.guoxue.ui.theme.ThemeTokens

/**
 * Several small callbacks in one class; [kind] selects the event that [invoke] handles.
 *
 * The companion holds shared string-building and layout helpers.
 */
class DispatchAdapter(val kind: Int) : I0.A_2, H1.n_2.a_2<O1.b_2>, L1.g_2 {

    /**
     * Only kind 8 is kept, and invoke handles it in its else branch.
     */
    constructor(eventTime: O1.b_2.a_2, first: Int, second: Int) : this(8)

    constructor(eventTime: O1.b_2.a_2, payload: E1.o_2, details: N1.d_2) : this(7)

    constructor(eventTime: O1.b_2.a_2, payload: E1.G_2) : this(4)

    /**
     * The caller's kind is forwarded unchanged, so any value outside 4 to 7 falls to the else
     * branch of invoke.
     */
    constructor(eventTime: O1.b_2.a_2, flag: Boolean, value: Int, kind: Int) : this(kind)

    companion object {
        /** Applies [modifier] to the node being composed and returns the theme colour at [index]. */
        @JvmStatic
        fun setModifierAndGetColor(
            composer: O.l_2,
            modifier: Modifier,
            setModifier: z0.g_2.(Modifier) -> Unit,
            index: Int,
            theme: ThemeTokens
        ): Long {
            // The modifier is written into the current node first. The returned colour depends
            // only on index and theme, not on the modifier.
            NodeUpdates.set(composer, setModifier, modifier)
            return theme.color(index)
        }

        @JvmStatic
        fun sizedModifier(index: Int, theme: ThemeTokens, modifier: Modifier.Companion): Modifier =
            androidx.compose.foundation.layout.h_2.r(modifier, theme.dp(index))

        // Appends to the caller's builder, which keeps the new text after return. For example, 12
        // and "px" on an empty builder give "12px".
        @JvmStatic
        fun appendAndBuild(value: Long, suffix: String, builder: StringBuilder): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        // For example, "(", 3, 4 and "," give "(3,4".
        @JvmStatic
        fun composeTwoSlots(prefix: String, first: Int, second: Int, separator: String): String =
            StringBuilder(prefix).append(first).append(separator).append(second).toString()

        @JvmStatic
        fun addPairAndFormat(
            first: String,
            second: String,
            pairs: MutableList<Pair<String, String>>,
            state: Y.s_2,
            key: String
        ): String {
            // The pair is added to the caller's list as a side effect before formatting. Only
            // state and key reach the formatter.
            pairs.add(Pair(first, second))
            return PaipanScreen2.format(state, key)
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }

        // Returns the builder rather than a string so callers can keep appending. For example, 5,
        // "[" and "]" give a builder holding "[5]".
        @JvmStatic
        fun startBuilder(value: Int, prefix: String, suffix: String): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        /** Measure policy whose children are spaced by the theme dimension at [index]. */
        @JvmStatic
        fun spacedMeasurePolicy(
            index: Int,
            theme: ThemeTokens,
            alignment: a0.d_2.a_2,
            composer: O.l_2,
            changed: Int
        ): v.s_2 = v.r_2.a(v.c_2.h(theme.dp(index)), alignment, composer, changed)

        /** Sets the measure policy and composition locals on the current node and returns the key-hash setter. */
        @JvmStatic
        fun setMeasurePolicyAndLocals(
            composer: Composer,
            measurePolicy: v.r0_2,
            localsComposer: Composer,
            locals: O.z0_2
        ): z0.g_2.(Int) -> Unit {
            // The policy and the locals may go to different composers. Both writes finish before
            // the setter is returned.
            NodeUpdates.set(composer, z0.g_2.a_2.c(), measurePolicy)
            NodeUpdates.set(localsComposer, z0.g_2.a_2.e(), locals)
            return z0.g_2.a_2.b()
        }

        /** Builds a message from the parts and fails with it; never returns normally. */
        @JvmStatic
        fun throwWithMessage(value: Int, first: String, second: String, third: String, builder: StringBuilder) {
            // The parts are appended after whatever the builder already holds, in the order value,
            // first, second, third.
            builder.append(value)
            builder.append(first)
            builder.append(second)
            builder.append(third)
            Failures.fail(builder.toString())
        }

        @JvmStatic
        fun logJoined(first: String, second: String, tag: String) {
            // The tag goes first to H1.o_2.f, and the joined first and second strings go second.
            H1.o_2.f(tag, StringBuilder(first).append(second).toString())
        }
    }

    /** Cache key: the spec's URI without its query part. */
    override fun a(spec: K1.m_2): String {
        // Cuts at the first '?'. "a/b?x=1" gives "a/b", a URI without '?' is returned whole, and
        // "?x" gives an empty key.
        return spec.a.toString().takeWhile { it != '?' }
    }

    /** True when the centre of [next] lies inside [previous] (right and bottom edges excluded). */
    override fun c(next: Rect, previous: Rect): Boolean {
        val center = next.center
        // With previous spanning 0,0 to 10,10, a centre at 0,5 counts as inside, but a centre at
        // 10,5 does not, because x must be below right.
        return center.x >= previous.left && center.x < previous.right &&
            center.y >= previous.top && center.y < previous.bottom
    }

    /**
     * Kind 8, and any kind from the four-argument constructor outside 4 to 7, reaches the else
     * branch.
     */
    override fun invoke(listener: O1.b_2) {
        // The listener callbacks of these events are empty, so each branch only dereferences the listener.
        when (kind) {
            4 -> listener.javaClass
            5 -> listener.javaClass
            6 -> listener.javaClass
            7 -> listener.javaClass
            else -> listener.javaClass
        }
    }
}
