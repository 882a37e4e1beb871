/*
 * Holds a state object, a callback and changedFlags, and when invoked passes them to one of two
 * dialogs. Kind 0 calls XuankongClassicScreensKt.OriginalTextDialog and every other kind calls
 * ZiweiClassicScreensKt.CopyTextDialog. The first invocation argument is passed on as O.k_2.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaipanChangeAction implements Function2 {
    public final int kind;
    public final com.google.gson.JsonObject state;
    public final Function0 onDone;
    public final int changedFlags;

    public PaipanChangeAction(com.google.gson.JsonObject state, Function0 onDone, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onDone = onDone;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        switch (this.kind) {
            case 0: {
                // Both paths set bit 0 of changedFlags before O.u_2.d, so 4 becomes 5.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                XuankongClassicScreensKt.OriginalTextDialog(this.state, this.onDone, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ZiweiClassicScreensKt.CopyTextDialog(this.state, this.onDone, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
