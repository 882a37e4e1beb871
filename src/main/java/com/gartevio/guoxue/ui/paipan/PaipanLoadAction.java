/*
 * Starts one of two loads, picked by the constructor that built the instance, and both set
 * loadingState to true before any work starts. Kind 0 calls o(false) on its androidx.compose.ui.focus.FocusManager and then
 * launches a BaziCasesScreenKt.ShenshaOptionsLoader through k4.e_2.b on the kotlinx.coroutines.CoroutineScope. Kind 1 calls a
 * four-argument function with the current index, the input, an optional filter and a callback.
 * That callback is a PaipanDefaultAction of kind 6, which sets loadingState back to false.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import com.gartevio.guoxue.ui.ucenter.MyQaScreenKt;

public final class PaipanLoadAction implements Function0 {
    public final int kind;
    /**
     * scope and repository are typed Object because the two constructors store different types in
     * them, and a() casts them back according to kind.
     */
    public final Object scope;
    public final MutableState loadingState;
    public final MutableIntState indexState;
    public final MutableState inputState;
    public final Object repository;

    public PaipanLoadAction(androidx.compose.ui.focus.FocusManager scope, kotlinx.coroutines.CoroutineScope repository, MutableState loadingState,
                               MutableState inputState, MutableIntState indexState) {
        // kind is fixed by the constructor used, so it always matches what scope and repository
        // really hold.
        this.kind = 0;
        this.scope = scope;
        this.repository = repository;
        this.loadingState = loadingState;
        this.inputState = inputState;
        this.indexState = indexState;
    }

    public PaipanLoadAction(MutableIntState indexState, MutableState loadingState,
                               MutableState inputState, MutableState repository,
                               Function4 scope) {
        this.kind = 1;
        this.scope = scope;
        this.loadingState = loadingState;
        this.indexState = indexState;
        this.inputState = inputState;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ((androidx.compose.ui.focus.FocusManager) this.scope).clearFocus(false);
                loadingState.setValue(Boolean.TRUE);
                kotlinx.coroutines.BuildersKt.launch$default(
                        (kotlinx.coroutines.CoroutineScope) this.repository,
                        null,
                        null,
                        new BaziCasesScreenKt.ShenshaOptionsLoader(indexState, inputState, null),
                        3, null);
                return Unit.INSTANCE;
            }
            default: {
                int pageIndex = MyQaScreenKt.pageIndex;
                loadingState.setValue(Boolean.TRUE);
                Integer currentIndex = indexState.getIntValue();
                String inputValue = i4.p_2.F0((String) inputState.getValue()).toString();
                String filterValue = i4.p_2.F0((String) ((MutableState) this.repository).getValue()).toString();
                // An empty filter becomes null, so a filter whose F0 result has zero length is
                // sent as no filter rather than "".
                if (!(filterValue.length() > 0)) {
                    filterValue = null;
                }
                // Kind 6 of PaipanDefaultAction sets the same loadingState to false when the
                // receiving function runs it.
                PaipanDefaultAction resetAction = new PaipanDefaultAction(6, loadingState);
                ((Function4) this.scope).invoke(currentIndex, inputValue, filterValue, resetAction);
                return Unit.INSTANCE;
            }
        }
    }
}
