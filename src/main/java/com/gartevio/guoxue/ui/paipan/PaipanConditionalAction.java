package com.gartevio.guoxue.ui.paipan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click action that passes the captured chat state to onSelect. When not selectable, it runs
 * onFallback instead, but only if fallbackEnabled is set.
 */
public final class PaipanConditionalAction implements Function0 {
    public final boolean selectable;
    public final boolean fallbackEnabled;
    public final Function0 onFallback;
    public final Function1 onSelect;
    public final AiChatModel.AiChatUiState state;

    public PaipanConditionalAction(boolean selectable, boolean fallbackEnabled, Function0 onFallback, Function1 onSelect, AiChatModel.AiChatUiState state) {
        this.selectable = selectable;
        this.fallbackEnabled = fallbackEnabled;
        this.onFallback = onFallback;
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // With selectable false and fallbackEnabled false the click does nothing.
        if (!this.selectable) {
            if (this.fallbackEnabled) {
                this.onFallback.invoke();
            }
        } else {
            // The state is the one captured at construction, not read at click time.
            this.onSelect.invoke(this.state);
        }
        return Unit.INSTANCE;
    }
}
