/*
 * Replays one of two composable calls from shared untyped slots. caseIndex 0 casts them to two
 * DjPieceNav values, a DjReadColors and three a_2 values, then calls DianjiReadScreenKt.NavBar.
 * Any other caseIndex casts them to TeacherDetailData, MingshiItem, ArrayList, two l_2 values and
 * an h_2, then calls DiscoverContent.ProfileSections.
 */
package com.gartevio.guoxue.dianji;

import kotlin.Function;
import androidx.compose.ui.Modifier;
import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.ui.discover.DiscoverContent;

import java.util.ArrayList;

public final class ListScreenCall implements p_2 {
    public final int caseIndex;
    public final Object $navTabState;
    public final Object $tmpReturnTab$delegate;
    public final Object $refreshWords;
    public final c_2 $detail;
    /**
     * $detail and $editTag are declared as c_2 but cast to a_2 or l_2 in e(), so each object
     * passed in must be both a c_2 and the type its case needs.
     */
    public final c_2 $editTag;
    public final Object $editTagDraft;
    /**
     * Receives the constructor's changed argument; both targets get u_2.d of it with the lowest
     * bit set.
     */
    public final int $tmpGoToIndex$delegate;

    public ListScreenCall(Object obj, Object obj2, Object obj3, c_2 function, c_2 function2, Object editTagDraft, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.$navTabState = obj;
        this.$tmpReturnTab$delegate = obj2;
        this.$refreshWords = obj3;
        this.$detail = function;
        this.$editTag = function2;
        this.$editTagDraft = editTagDraft;
        this.$tmpGoToIndex$delegate = changed;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                k_2 composer = (k_2) obj;
                ((Integer) obj2).intValue();
                DianjiReadScreenKt.NavBar((DjPieceNav) this.$navTabState, (DjPieceNav) this.$tmpReturnTab$delegate, (DjReadColors) this.$refreshWords, (a_2) this.$detail, (a_2) this.$editTag, (a_2) this.$editTagDraft, composer, u_2.d(this.$tmpGoToIndex$delegate | 1));
                return r_2.a;
            default:
                k_2 composer2 = (k_2) obj;
                ((Integer) obj2).intValue();
                DiscoverContent.ProfileSections((TeacherDetailData) this.$navTabState, (MingshiItem) this.$tmpReturnTab$delegate, (ArrayList) this.$refreshWords, (l_2) this.$detail, (l_2) this.$editTag, (h_2) this.$editTagDraft, composer2, u_2.d(this.$tmpGoToIndex$delegate | 1));
                return r_2.a;
        }
    }
}
