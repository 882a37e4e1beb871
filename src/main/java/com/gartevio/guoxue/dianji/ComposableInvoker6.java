/*
 * Defers a call to one of two functions until e(obj, obj2) runs, and the constructor picks the
 * case. The BookData form sets caseId 0 and calls DianjiDetailScreenKt.BookSummaryCard. The
 * UserInfo form sets caseId 1 and calls ProfileComposablesKtKt.ProfileScaffold. Both pass the Composer
 * obj and updateChangedFlags of flags with its lowest bit set, and both return Unit.INSTANCE.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.ProfileComposablesKtKt;

public final class ComposableInvoker6 implements Function2 {
    public final int caseId;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int flags;
    public final boolean enabled;

    /**
     * Holds a BookData when caseId is 0 and a NavActions otherwise. state switches between
     * DjProgress and UserInfo in the same way, and payload between a String and a Function0.
     */
    public final Object navigator;
    public final Object state;
    public final Object payload;

    public ComposableInvoker6(int i, Function0 actionCallback, Function0 actionCallback2, Function0 actionCallback3, UserInfo userInfo, NavActions navActions, boolean z) {
        this.caseId = 1;
        this.navigator = navActions;
        this.state = userInfo;
        this.enabled = z;
        this.onClick = actionCallback;
        this.onLongClick = actionCallback2;
        this.payload = actionCallback3;
        this.flags = i;
    }

    public ComposableInvoker6(BookData bookData, DjProgress djProgress, String str, boolean z, Function0 actionCallback, Function0 actionCallback2, int i) {
        this.caseId = 0;
        this.navigator = bookData;
        this.state = djProgress;
        this.payload = str;
        this.enabled = z;
        this.onClick = actionCallback;
        this.onLongClick = actionCallback2;
        this.flags = i;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseId) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DianjiDetailScreenKt.BookSummaryCard((BookData) this.navigator, (DjProgress) this.state, (String) this.payload, this.enabled, this.onClick, this.onLongClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NavActions navigator = (NavActions) this.navigator;
                UserInfo state = (UserInfo) this.state;
                boolean enabled = this.enabled;
                ProfileComposablesKtKt.ProfileScaffold(navigator, state, enabled, this.onClick, this.onLongClick, (Function0) this.payload, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
