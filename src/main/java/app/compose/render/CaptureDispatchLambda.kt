/*
 * Implements several one-argument callbacks in one class. callId picks a branch, and that branch
 * casts both the argument and captured to the types it expects, so a mismatch throws
 * ClassCastException. The branches cover clamped scrolling, shadow graphics-layer setup,
 * forwarding a float to a lambda held in state, recording a placeable, and delegating to captured
 * objects. Every branch except scrolling and branch 3 returns Unit.
 */
package app.compose.render

import androidx.compose.runtime.State
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

/**
 * One-argument callback whose behaviour is chosen by [callId]; [captured] is the
 * value the selected callback works on.
 */
class CaptureDispatchLambda(
    val callId: Int,
    val captured: Any
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (callId) {
            // With offset 8, maximum 10 and delta 5, the target 13 exceeds 10, so delta becomes 2,
            // offset becomes 10 and 2 is returned. With offset 3 and delta -5, the target is -2,
            // so delta becomes -3 and offset becomes 0.
            0 -> {
                // Scroll by the delta, clamped so the offset stays within 0..maximum; returns the consumed delta.
                var delta = (value as Number).toFloat()
                val holder = captured as MeasureHolder
                val target = holder.offset.floatValue + delta
                val maximum = holder.maximum
                val offset = holder.offset
                if (target > maximum.floatValue) {
                    delta = maximum.floatValue - offset.floatValue
                } else if (target < 0.0f) {
                    delta = -offset.floatValue
                }
                offset.floatValue = offset.floatValue + delta
                delta
            }

            1 -> {
                G0.w_2.d(value as G0.z_2, captured as String)
                Unit
            }

            2 -> {
                val scope = value as GraphicsLayerScope
                val info = captured as ShadowGraphicsLayerElement
                with(scope) {
                    // The elevation is converted to pixels using the layer scope's density.
                    shadowElevation = info.elevation.toPx()
                    shape = info.shape
                    clip = info.clip
                    ambientShadowColor = info.ambientColor
                    spotShadowColor = info.spotColor
                }
                Unit
            }

            3 -> (captured as g.c_2).a()

            4 -> {
                // The cast checks the tap position, but the position is not otherwise used. If M
                // is null, nothing is called.
                value as Offset
                (captured as q.B_2).M?.invoke()
                Unit
            }

            5 -> {
                val delta = (value as Number).toFloat()
                // state.value is read at call time, so the lambda most recently stored is the one
                // invoked.
                val state = captured as State<(Float) -> Unit>
                state.value(delta)
                Unit
            }

            else -> {
                // This branch takes every callId outside 0 to 5. It overwrites the shared
                // reference, so code holding the same ObjectRef sees the last placeable passed in.
                val placeable = value as Placeable
                (captured as Ref.ObjectRef<Placeable>).element = placeable
                Unit
            }
        }
    }
}
