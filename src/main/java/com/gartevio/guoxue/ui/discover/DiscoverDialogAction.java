/*
 * Stores the arguments for one of three screens and replays the call in e: state 0 calls
 * EmptyMessage.DiscoverDialog, 1 calls PaipanDetail and 2 calls AccountScreen. Each constructor
 * fixes state and fills the shared Object fields with its own types, and e casts them back by the
 * same layout. Every branch passes flags | 1 through O.u_2.d.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscoverDialogAction implements Function2 {
    public final int state;
    public final Object owner;
    public final String title;
    public final Function1 onConfirm;
    /**
     * onCancel, onDismiss and onExtra hold Z3.a_2 callbacks in state 0 and two Integers plus a
     * Z3.l_2 in state 1. In state 2, onExtra holds the UserInfo.
     */
    public final Object onCancel;
    public final Object onDismiss;
    public final Object onExtra;
    public final int flags;

    public DiscoverDialogAction(String str, Function1 function1, f0.z_2 itemHolder, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.state = 0;
        this.title = str;
        this.onConfirm = function1;
        this.owner = itemHolder;
        this.onCancel = function0;
        this.onDismiss = function02;
        this.onExtra = function03;
        this.flags = i;
    }

    public DiscoverDialogAction(com.gartevio.guoxue.data.BaziContent baziContent, String str, Function1 function1, Integer num, Integer num2, Function1 function12, int i) {
        this.state = 1;
        this.owner = baziContent;
        this.title = str;
        this.onConfirm = function1;
        this.onCancel = num;
        this.onDismiss = num2;
        this.onExtra = function12;
        this.flags = i;
    }

    /**
     * For state 2, owner receives the NavActions and onExtra the UserInfo, and e reads them back
     * from exactly those fields.
     */
    public DiscoverDialogAction(com.gartevio.guoxue.ui.nav.NavActions navActions, com.gartevio.guoxue.data.UserInfo userInfo, Function0 function0, String str, Function1 function1, Function0 function02, int i) {
        this.state = 2;
        this.owner = navActions;
        this.onExtra = userInfo;
        this.onCancel = function0;
        this.title = str;
        this.onConfirm = function1;
        this.onDismiss = function02;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.state) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                EmptyMessage.DiscoverDialog(this.title, this.onConfirm, (f0.z_2) this.owner, (Function0) this.onCancel, (Function0) this.onDismiss, (Function0) this.onExtra, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                Integer num = (Integer) this.onDismiss;
                Function1 function1 = (Function1) this.onExtra;
                // The two Integers are forwarded boxed, so a null passed to the second constructor
                // reaches PaipanDetail as null.
                com.gartevio.guoxue.ui.paipan.PaipanSectionsKt.PaipanDetail((com.gartevio.guoxue.data.BaziContent) this.owner, this.title, this.onConfirm, (Integer) this.onCancel, num, function1, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Only the third constructor sets a state other than 0 or 1, so this branch always
            // receives the NavActions/UserInfo layout.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.ucenter.AccountSettingsKt.AccountScreen((com.gartevio.guoxue.ui.nav.NavActions) this.owner, (com.gartevio.guoxue.data.UserInfo) this.onExtra, (Function0) this.onCancel, this.title, this.onConfirm, (Function0) this.onDismiss, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
