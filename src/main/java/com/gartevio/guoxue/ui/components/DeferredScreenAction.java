/*
 * Packs nine values into a no-argument Function0 so a chat send can be run later: the enabled
 * flag, a CoroutineScope scope, six MutableState holders and a Context. invoke forwards them unchanged, in
 * constructor order, to CsChatSheetKt.sendMessage and returns Unit.
 */
package com.gartevio.guoxue.ui.components;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredScreenAction implements Function0 {
    public final boolean enabled;

    public final CoroutineScope scope;

    public final MutableState stateC;

    public final MutableState stateD;

    public final MutableState stateE;

    public final Context context;

    public final MutableState stateG;

    public final MutableState stateH;

    public final MutableState stateI;

    public DeferredScreenAction(boolean enabled, CoroutineScope scope,
                                MutableState stateC, MutableState stateD,
                                MutableState stateE, Context context,
                                MutableState stateG, MutableState stateH,
                                MutableState stateI) {
        this.enabled = enabled;
        this.scope = scope;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.context = context;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateI = stateI;
    }

    @Override
    public final Object invoke() {
        // The argument order must match sendMessage's parameter list exactly. The holders in
        // positions three to five and seven to nine are all plain MutableState, so a swap would
        // still compile but hand the wrong holder to each role.
        CsChatSheetKt.sendMessage(enabled, scope, stateC, stateD, stateE,
                context, stateG, stateH, stateI);
        return Unit.INSTANCE;
    }
}
