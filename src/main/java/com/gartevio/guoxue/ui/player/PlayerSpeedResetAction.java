/*
 * Reports the stored speed through onSpeedChange, then sets the shared state to false; the
 * callback always runs before the state write, so it still sees the old state value.
 */
package com.gartevio.guoxue.ui.player;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlayerSpeedResetAction implements Function0 {
    public final Function1 onSpeedChange;
    public final float speed;
    public final MutableState state;

    public PlayerSpeedResetAction(float speed, MutableState state, Function1 onSpeedChange) {
        this.onSpeedChange = onSpeedChange;
        this.speed = speed;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Function1 onSpeedChange = this.onSpeedChange;
        // The float is boxed because Function1.invoke takes an Object.
        Object value = Float.valueOf(this.speed);
        onSpeedChange.invoke(value);
        MutableState state = this.state;
        value = Boolean.valueOf(false);
        state.setValue(value);
        return Unit.INSTANCE;
    }
}
