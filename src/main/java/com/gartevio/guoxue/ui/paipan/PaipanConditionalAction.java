package com.gartevio.guoxue.ui.paipan;

/**
 * Click action that passes the captured chat state to onSelect. When not selectable, it runs
 * onFallback instead, but only if fallbackEnabled is set.
 */
public final class PaipanConditionalAction implements Z3.a_2 {
    public final boolean selectable;
    public final boolean fallbackEnabled;
    public final Z3.a_2 onFallback;
    public final Z3.l_2 onSelect;
    public final AiChatModel.AiChatUiState state;

    public PaipanConditionalAction(boolean selectable, boolean fallbackEnabled, Z3.a_2 onFallback, Z3.l_2 onSelect, AiChatModel.AiChatUiState state) {
        this.selectable = selectable;
        this.fallbackEnabled = fallbackEnabled;
        this.onFallback = onFallback;
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public final Object a() {
        // With selectable false and fallbackEnabled false the click does nothing.
        if (!this.selectable) {
            if (this.fallbackEnabled) {
                this.onFallback.a();
            }
        } else {
            // The state is the one captured at construction, not read at click time.
            this.onSelect.invoke(this.state);
        }
        return M3.r_2.a;
    }
}
