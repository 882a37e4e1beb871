/*
 * Click handler whose a() launches work on the stored scope. With kind 0 it builds a
 * CatalogLoadMoreLoader from five state holders. With kind 1 it reads typeState: the value 1 hands
 * off a SendCodeCoroutine. Any other value first checks the entered code and only then hands off a
 * DeleteAccountCoroutine with the navigator and the status state.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.DeleteAccountCoroutineKt;
import com.gartevio.guoxue.ui.ucenter.SendCodeCoroutineKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Click action that launches a coroutine; for {@code kind} 1 it either sends a code or submits the entered one.
 */
public final class VerifyCodeAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final MutableState typeState;
    public final MutableState codeState;
    public final MutableState statusState;
    /**
     * Kind 0 stores state holders in owner and target, while kind 1 stores a Context and a
     * NavActions, so a() casts them according to kind.
     */
    public final Object owner;
    public final Object target;

    /**
     * Sets kind 0; all five holders are passed straight to the loader.
     */
    public VerifyCodeAction(CoroutineScope scope, MutableState typeState, MutableState codeState, MutableState statusState, MutableState owner,
            MutableState target) {
        kind = 0;
        this.scope = scope;
        this.typeState = typeState;
        this.codeState = codeState;
        this.statusState = statusState;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    CatalogLoadMoreLoader loader = new CatalogLoadMoreLoader(this.typeState, this.codeState,
                            statusState, (MutableState) this.owner, (MutableState) target);
                    // Nothing is awaited: a() returns as soon as the loader has been handed over.
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> loader.run(c));
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState typeState = this.typeState;
                    // typeState must hold a Number. The value 1 selects sending a code; every
                    // other value, such as 0 or 2, selects submitting it.
                    int intValue = ((Number) typeState.getValue()).intValue();
                    CoroutineScope scope = this.scope;
                    Context context = (Context) this.owner;
                    if (intValue == 1) {
                        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> SendCodeCoroutineKt.sendCodeCoroutine(context, typeState, c));
                    } else {
                        MutableState codeState = this.codeState;
                        // A verification code needs at least four characters
                        if (((String) codeState.getValue()).length() < 4) {
                            // Input of three characters or fewer, e.g. "123", stops here after a
                            // short toast asking for the code, and no work is started.
                            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                            return Unit.INSTANCE;
                        }
                        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> DeleteAccountCoroutineKt.deleteAccountCoroutine(context, (NavActions) target, codeState, statusState, c));
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets kind 1, putting the context in owner and the navigator in target.
     */
    public VerifyCodeAction(CoroutineScope scope, Context owner, MutableState typeState, MutableState codeState, NavActions target,
            MutableState statusState) {
        kind = 1;
        this.scope = scope;
        this.owner = owner;
        this.typeState = typeState;
        this.codeState = codeState;
        this.target = target;
        this.statusState = statusState;
    }
}
