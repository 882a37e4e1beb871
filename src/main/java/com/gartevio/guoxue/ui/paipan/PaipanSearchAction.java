/*
 * Reads the text state and, unless the resulting string is empty, launches
 * groupRenameCoroutine in the stored scope, with mask, that string, callback, stateField and
 * context.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PaipanSearchAction implements Function0 {

    /**
     * This field, named repository, holds the scope passed to the constructor. Its only use is
     * as the scope the rename is launched in.
     */
    public final CoroutineScope repository;
    public final MutableState textState;
    public final int mask;
    public final Function0 callback;
    public final MutableState stateField;
    public final Context context;

    public PaipanSearchAction(CoroutineScope scope,
                              MutableState textState,
                              int mask,
                              Function0 callback,
                              MutableState stateField,
                              Context context) {
        repository = scope;
        this.textState = textState;
        this.mask = mask;
        this.callback = callback;
        this.stateField = stateField;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.textState;
        // The emptiness check tests the string made from the trimmed value, not the raw state value.
        // That same string is what groupRenameCoroutine receives.
        CharSequence trimmed = StringsKt.trim((CharSequence) (String) mutableState.getValue());
        String string = trimmed.toString();
        // Blank input is ignored.
        if (string.length() == 0) {
            return Unit.INSTANCE;
        }
        BuildersKt.launch(this.repository,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (s, c) -> GroupRenameCoroutineKt.groupRenameCoroutine(this.mask,
                        string,
                        this.callback,
                        this.stateField,
                        this.context,
                        c));
        return Unit.INSTANCE;
    }
}
