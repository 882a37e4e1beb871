/*
 * Defers a call to one of three functions until e(obj, obj2) runs. The constructor used decides
 * caseId and what each shared field holds. Case 0 calls MonoLabelKt.TitleBlock, case 1
 * BindPhoneScreenKt.VerifyCodeField and case 2 LiuyaoClassicScreens.ActionBar. Each passes the
 * O.k_2 obj and O.u_2.d of flags with its lowest bit set, and each returns M3.r_2.a.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.auth.BindPhoneScreenKt;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreens;

public final class ComposableInvoker4 implements Function2 {
    /**
     * Holds an androidx.compose.ui.Modifier for case 1 and a Z3.a_2 callback for cases 0 and 2.
     */
    public final Object action;
    public final int caseId;
    /**
     * Holds a String for case 0, a Z3.l_2 for case 1 and a Z3.a_2 for case 2.
     */
    public final Object target;
    public final int flags;
    /**
     * A Z3.a_2 for cases 0 and 2 and a Z3.l_2 for case 1, cast at the call to match.
     */
    public final kotlin.Function callback;
    public final String name;
    public final String tag;
    public ComposableInvoker4(String str, String str2, Function1 valueCallback, Function1 valueCallback2, androidx.compose.ui.Modifier modifier, int i) {
        this.caseId = 1;
        this.name = str;
        this.tag = str2;
        this.target = valueCallback;
        this.callback = valueCallback2;
        this.action = modifier;
        this.flags = i;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseId) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

                String name = this.name;
                String target = (String) this.target;
                Function0 action = (Function0) this.action;
                // tag and callback here are the fields; the locals only shadow name, target and
                // action.
                MonoLabelKt.TitleBlock(name, tag, (Function0) callback, target, action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function1 callback = (Function1) this.callback;
                androidx.compose.ui.Modifier action = (androidx.compose.ui.Modifier) this.action;
                BindPhoneScreenKt.VerifyCodeField(this.name, tag, (Function1) target, callback, action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Reached by caseId 2 and by any other id besides 0 and 1.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                String name = this.name;
                Function0 target = (Function0) this.target;
                String tag = this.tag;
                LiuyaoClassicScreens.ActionBar(name, (Function0) callback, (Function0) action, target, tag, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableInvoker4(String str, Function0 actionCallback, Function0 actionCallback2, Function0 actionCallback3, String str2, int i) {
        this.caseId = 2;
        this.name = str;
        this.callback = actionCallback;
        this.action = actionCallback2;
        this.target = actionCallback3;
        this.tag = str2;
        this.flags = i;
    }

    public ComposableInvoker4(String str, String str2, Function0 actionCallback, String str3, Function0 actionCallback2, int i) {
        this.caseId = 0;
        this.name = str;
        this.tag = str2;
        this.callback = actionCallback;
        this.target = str3;
        this.action = actionCallback2;
        this.flags = i;
    }
}
