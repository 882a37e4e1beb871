/*
 * Click handler whose a() hands work to k4.e_2.b on the stored scope. With kind 0 it builds a
 * CatalogLoadMoreLoader from five state holders. With kind 1 it reads typeState: the value 1 hands
 * off a SendCodeCoroutine. Any other value first checks the entered code and only then hands off a
 * DeleteAccountCoroutine with the navigator and the status state.
 */
package com.gartevio.guoxue.ui.discover;

import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.DeleteAccountCoroutine;
import com.gartevio.guoxue.ui.ucenter.SendCodeCoroutine;

/**
 * Click action that launches a coroutine; for {@code kind} 1 it either sends a code or submits the entered one.
 */
public final class VerifyCodeAction implements Z3.a_2 {
    public final int kind;
    public final k4.z_2 scope;
    public final O.p0_2 typeState;
    public final O.p0_2 codeState;
    public final O.p0_2 statusState;
    /**
     * Kind 0 stores state holders in owner and target, while kind 1 stores a Context and a
     * NavActions, so a() casts them according to kind.
     */
    public final Object owner;
    public final Object target;

    /**
     * Sets kind 0; all five holders are passed straight to the loader.
     */
    public VerifyCodeAction(k4.z_2 scope, O.p0_2 typeState, O.p0_2 codeState, O.p0_2 statusState, O.p0_2 owner,
            O.p0_2 target) {
        kind = 0;
        this.scope = scope;
        this.typeState = typeState;
        this.codeState = codeState;
        this.statusState = statusState;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                {
                    CatalogLoadMoreLoader loader = new CatalogLoadMoreLoader(this.typeState, this.codeState,
                            statusState, (O.p0_2) this.owner, (O.p0_2) target, null);
                    // Nothing is awaited: a() returns as soon as the loader has been handed over.
                    k4.e_2.b(this.scope, null, null, loader, 3);
                    return M3.r_2.a;
                }
            default:
                {
                    O.p0_2 typeState = this.typeState;
                    // typeState must hold a Number. The value 1 selects sending a code; every
                    // other value, such as 0 or 2, selects submitting it.
                    int intValue = ((Number) typeState.getValue()).intValue();
                    k4.z_2 scope = this.scope;
                    Context context = (Context) this.owner;
                    if (intValue == 1) {
                        k4.e_2.b(scope, null, null, new SendCodeCoroutine(context, typeState, null), 3);
                    } else {
                        O.p0_2 codeState = this.codeState;
                        // A verification code needs at least four characters
                        if (((String) codeState.getValue()).length() < 4) {
                            // Input of three characters or fewer, e.g. "123", stops here after a
                            // short toast asking for the code, and no work is started.
                            Toast.makeText(context, "请输入验证码", 0).show();
                            return M3.r_2.a;
                        }
                        k4.e_2.b(scope, null, null,
                                new DeleteAccountCoroutine(context, (NavActions) target, codeState, statusState,
                                null), 3);
                    }
                    return M3.r_2.a;
                }
        }
    }

    /**
     * Sets kind 1, putting the context in owner and the navigator in target.
     */
    public VerifyCodeAction(k4.z_2 scope, Context owner, O.p0_2 typeState, O.p0_2 codeState, NavActions target,
            O.p0_2 statusState) {
        kind = 1;
        this.scope = scope;
        this.owner = owner;
        this.typeState = typeState;
        this.codeState = codeState;
        this.target = target;
        this.statusState = statusState;
    }
}
