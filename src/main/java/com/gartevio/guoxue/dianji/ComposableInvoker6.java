/*
 * Defers a call to one of two functions until e(obj, obj2) runs, and the constructor picks the
 * case. The BookData form sets caseId 0 and calls DianjiDetailScreenKt.BookSummaryCard. The
 * UserInfo form sets caseId 1 and calls ProfileComposablesKt.ProfileScaffold. Both pass the O.k_2
 * obj and O.u_2.d of flags with its lowest bit set, and both return M3.r_2.a.
 */
package com.gartevio.guoxue.dianji;

import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.ProfileComposablesKt;

public final class ComposableInvoker6 implements Z3.p_2 {
    public final int caseId;
    public final Z3.a_2 onClick;
    public final Z3.a_2 onLongClick;
    public final int flags;
    public final boolean enabled;

    /**
     * Holds a BookData when caseId is 0 and a NavActions otherwise. state switches between
     * DjProgress and UserInfo in the same way, and payload between a String and a Z3.a_2.
     */
    public final Object navigator;
    public final Object state;
    public final Object payload;

    public ComposableInvoker6(int i, Z3.a_2 actionCallback, Z3.a_2 actionCallback2, Z3.a_2 actionCallback3, UserInfo userInfo, NavActions navActions, boolean z) {
        this.caseId = 1;
        this.navigator = navActions;
        this.state = userInfo;
        this.enabled = z;
        this.onClick = actionCallback;
        this.onLongClick = actionCallback2;
        this.payload = actionCallback3;
        this.flags = i;
    }

    public ComposableInvoker6(BookData bookData, DjProgress djProgress, String str, boolean z, Z3.a_2 actionCallback, Z3.a_2 actionCallback2, int i) {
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
    public final Object e(Object obj, Object obj2) {
        switch (caseId) {
            case 0: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags = O.u_2.d(flags | 1);
                DianjiDetailScreenKt.BookSummaryCard((BookData) this.navigator, (DjProgress) this.state, (String) this.payload, this.enabled, this.onClick, this.onLongClick, composer, changedFlags);
                return M3.r_2.a;
            }
            default: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags = O.u_2.d(flags | 1);
                NavActions navigator = (NavActions) this.navigator;
                UserInfo state = (UserInfo) this.state;
                boolean enabled = this.enabled;
                // ProfileScaffold takes the flags and O.k_2 value first and the enabled flag last,
                // unlike BookSummaryCard.
                ProfileComposablesKt.ProfileScaffold(changedFlags, composer, this.onClick, this.onLongClick, (Z3.a_2) this.payload, state, navigator, enabled);
                return M3.r_2.a;
            }
        }
    }
}
