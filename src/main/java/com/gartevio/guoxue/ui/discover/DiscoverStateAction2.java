/*
 * Replays one of two screens depending on state: 0 calls EmptyMessage.SearchResults and 1 calls
 * PaipanSectionsKt.PillarSection. Each constructor stores its own types in the shared fields.
 * State 1 also uses pageIndex and flags differently from state 0, so e has to read each field
 * according to the state that wrote it.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.SearchAllData;

import java.util.List;

public final class DiscoverStateAction2 implements Function2 {
    public final int state;
    public final Object navHost;
    public final int pageIndex;
    public final Object itemList;
    public final Object onChange;
    public final boolean enabledFlag;
    public final boolean loadingFlag;
    /**
     * Typed M3.c_2 so that it can hold the Z3.a_2 of state 0 or the Z3.l_2 of state 1; e casts it
     * back to the matching type.
     */
    public final kotlin.Function onClick;
    public final int flags;

    /**
     * For state 1, the String goes into navHost and onChange holds a Z3.l_2. The first int lands
     * in pageIndex and the second in flags.
     */
    public DiscoverStateAction2(String str, List list, Function1 function1, boolean z, boolean z2, Function1 function12, int i, int i2) {
        this.state = 1;
        this.navHost = str;
        this.itemList = list;
        this.onChange = function1;
        this.enabledFlag = z;
        this.loadingFlag = z2;
        this.onClick = function12;
        this.pageIndex = i;
        this.flags = i2;
    }

    public DiscoverStateAction2(com.gartevio.guoxue.ui.nav.NavActions navActions, int i, List list, SearchAllData searchAllData, boolean z, boolean z2, Function0 function0, int i2) {
        this.state = 0;
        this.navHost = navActions;
        this.pageIndex = i;
        this.itemList = list;
        this.onChange = searchAllData;
        this.enabledFlag = z;
        this.loadingFlag = z2;
        this.onClick = function0;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (this.state) {
            case 0:
                integer.intValue();
                EmptyMessage.SearchResults((com.gartevio.guoxue.ui.nav.NavActions) this.navHost, this.pageIndex, (List) this.itemList, (SearchAllData) this.onChange, this.enabledFlag, this.loadingFlag, (Function0) this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                // A null Integer throws NullPointerException here, as intValue does in state 0.
                integer.getClass();
                String str = (String) this.navHost;
                Object obj3 = this.itemList;
                Function1 function1 = (Function1) this.onClick;
                int i = this.flags;
                // Here pageIndex is the word that gets | 1 and goes through O.u_2.d, while flags
                // is passed raw as a separate final argument. For example, ints 0 and 4 yield d(1)
                // and 4.
                com.gartevio.guoxue.ui.paipan.PaipanSectionsKt.PillarSection(str, (List) obj3, (Function1) this.onChange, this.enabledFlag, this.loadingFlag, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.pageIndex | 1), i);
                return Unit.INSTANCE;
        }
    }
}
