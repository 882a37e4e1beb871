/*
 * Builds a tap-handling pointer modifier from remembered pieces: a coroutine scope, a
 * pressed-state holder, the latest tap callback, a dispose effect and a gesture handler. The
 * dispose effect and the gesture handler share the pressed holder and the interaction source.
 */
package app.compose.render

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Composed modifier factory that installs a pointer-input handler keyed on
 * [interactionSource] and hands it the latest [onTap].
 */
class RememberedStateLambda(
    private val onTap: (Offset) -> Unit,
    private val interactionSource: u.k_2
) {
    /**
     * Remembers a coroutine scope and a pressed-state holder; the incoming [modifier]
     * is not used, a new pointer-input modifier is returned instead.
     */
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        val scope = rememberCoroutineScope()
        val pressedState = remember {
            // neverEqualPolicy makes every write notify readers, even when the value written
            // equals the current one.
            mutableStateOf<Any?>(null, neverEqualPolicy())
        }
        // Keeping onTap in state lets the remembered gesture handler see a new callback without
        // being rebuilt.
        val onTapState = rememberUpdatedState(onTap)
        // The effect is rebuilt only when interactionSource changes. Since DisposableEffect is
        // keyed on the same source, a new source disposes the old effect and runs the new one.
        val disposeEffect = remember(interactionSource) {
            InteractionDisposeEffect(pressedState, interactionSource)
        }
        DisposableEffect(interactionSource, disposeEffect)
        val gestureHandler = remember(scope, interactionSource, onTapState) {
            TapPressGestureHandler(scope, pressedState, interactionSource, onTapState, null)
        }
        return Modifier.pointerInput(interactionSource, gestureHandler)
    }
}
