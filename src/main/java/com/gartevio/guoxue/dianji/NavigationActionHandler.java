/*
 * Runs one of four click actions from shared Object slots whose types depend on the constructor
 * used. Case 0 copies a search hit into DianjiReadArgs and pushes the DianjiRead destination. Case
 * 1 starts WecomOpenCoroutine through e_2.b. Case 2 calls LiveScreenUi.updateSelection. Any other
 * value clears the history dialog flag and starts HistoryLoader. The SearchGroup and kotlinx.coroutines.CoroutineScope
 * constructors fix caseIndex at 0 and 1; only the five-argument constructor can reach the last two
 * cases.
 */
package com.gartevio.guoxue.dianji;

import android.content.Context;

import k4.e_2;
import kotlinx.coroutines.CoroutineScope;
import com.gartevio.guoxue.ui.components.WecomOpenCoroutine;
import com.gartevio.guoxue.ui.live.LiveScreenUi;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.ucenter.HistoryLoader;
import com.gartevio.guoxue.ui.ucenter.HistoryScreenKt;

public final class NavigationActionHandler implements a_2 {
    public final int caseIndex;
    /**
     * uiState holds a SearchGroup, a kotlinx.coroutines.CoroutineScope, a LayoutMode or a z_2 depending on the case; context
     * and brandName also change type, and a() casts each one back.
     */
    public final Object uiState;
    public final Object context;
    public final Object brandName;
    public final p0_2 cartState;

    public NavigationActionHandler(SearchGroup searchGroup, SearchItem searchItem, NavActions navActions, p0_2 mutableState) {
        this.caseIndex = 0;
        this.uiState = searchGroup;
        this.context = searchItem;
        this.brandName = navActions;
        this.cartState = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
            case 0:
                // Stores the selected search hit, then opens the reader.
                int bookId = ((SearchGroup) this.uiState).getBookId();
                DianjiReadArgs.setBookId(bookId);
                SearchItem searchItem = (SearchItem) this.context;
                DianjiReadArgs.setVolumeId(searchItem.getVolumeId());
                DianjiReadArgs.setPieceId(searchItem.getPieceId());
                DianjiReadArgs.setSegId(searchItem.getSegId());
                // The keyword is read from cartState and passed through i4.p_2.F0, then stored as
                // a String. The book, volume, piece and segment ids and the keyword are all set
                // before the push.
                DianjiReadArgs.setKeyword(i4.p_2.F0((String) this.cartState.getValue()).toString());
                ((NavActions) this.brandName).getPush().invoke(NavDestination.DianjiRead.INSTANCE);
                return r_2.a;
            case 1:
                p0_2 mutableState = this.cartState;
                p0_2 mutableState2 = (p0_2) this.brandName;
                Context context = (Context) this.context;
                WecomOpenCoroutine care = new WecomOpenCoroutine(context, mutableState, mutableState2, null);
                e_2.b((kotlinx.coroutines.CoroutineScope) this.uiState, null, null, care, 3);
                return r_2.a;
            case 2:
                // The literal 0 is the final argument; cartState, context and brandName supply the
                // three states in that order.
                Integer numValueOf = 0;
                LiveScreenUi.updateSelection((LayoutMode) this.uiState, this.cartState, (p0_2) this.context, (p0_2) this.brandName, numValueOf);
                return r_2.a;
            default:
                // The dialog flag is cleared before HistoryLoader is launched with brandName as
                // the m0_2 and context as the p0_2.
                HistoryScreenKt.setShowDialog(this.cartState, false);
                p0_2 mutableState3 = (p0_2) this.context;
                m0_2 mutableIntState = (m0_2) this.brandName;
                HistoryLoader loader = new HistoryLoader(mutableIntState, mutableState3, null);
                e_2.b((z_2) this.uiState, null, null, loader, 3);
                return r_2.a;
        }
    }

    /**
     * Note the mapping: mutableState goes to cartState, mutableState2 to context, and
     * mutableState3 to brandName.
     */
    public NavigationActionHandler(Object obj, p0_2 mutableState, p0_2 mutableState2, p0_2 mutableState3, int i) {
        this.caseIndex = i;
        this.uiState = obj;
        this.cartState = mutableState;
        this.context = mutableState2;
        this.brandName = mutableState3;
    }

    public NavigationActionHandler(kotlinx.coroutines.CoroutineScope coroutineScope, Context context, p0_2 mutableState, p0_2 mutableState2) {
        this.caseIndex = 1;
        this.uiState = coroutineScope;
        this.context = context;
        this.cartState = mutableState;
        this.brandName = mutableState2;
    }
}
