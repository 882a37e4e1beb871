/*
 * Replays one of seven composables whose arguments are held in three untyped slots plus flags.
 * Each case casts first, second and third to its own types, so it matters which constructor built
 * the instance. The four-argument constructor fixes kind 3 with a DensityScale, a list and a
 * modifier. The two five-argument constructors take kind from the caller and differ only in where
 * their second value goes. A mismatch between kind and the stored types shows up only as a cast
 * failure when e() runs.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.LiveOpenRoom;

import java.util.ArrayList;
import java.util.List;

public final class ShopThemeWrapper implements Function2 {
    // Selects which composable e() recomposes.
    public final int kind;
    /**
     * Holds a different type per kind: a Z3.l_2 for kinds 0, 2, 4 and 6, a String for 1, a
     * DensityScale for 3 and a NavActions for 5.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    /**
     * Sets kind to 3 and stores the arguments in exactly the slots case 3 reads.
     */
    public ShopThemeWrapper(com.gartevio.guoxue.ui.theme.DensityScale densityScale, List list, androidx.compose.ui.Modifier modifier, int i) {
        this.kind = 3;
        this.first = densityScale;
        this.second = list;
        this.third = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (kind) {
            case 0: {
                num.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                List items = (List) this.second;
                Function1 first = (Function1) this.first;
                SearchScreenKt.SearchScreen(changed, composer, (Function0) this.third, first, items);
                return Unit.INSTANCE;
            }
            case 1: {
                num.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                com.gartevio.guoxue.ui.classroom.ClassroomItemKt.infoRow((com.gartevio.guoxue.ui.theme.DensityScale) this.second, (String) this.first, (String) this.third, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                // Kind 2 calls getClass on the second argument rather than intValue; in both forms
                // the value itself goes unused.
                num.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 2 casts to ArrayList, narrower than the List other cases accept, so it
                // needs an ArrayList in second.
                ArrayList items = (ArrayList) this.second;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.third;
                com.gartevio.guoxue.ui.learn.LearnContent.LearnScreen(changed, composer, (Function1) this.first, modifier, items);
                return Unit.INSTANCE;
            }
            case 3: {
                num.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                com.gartevio.guoxue.ui.live.LivePanelsKt.unreadChatList((com.gartevio.guoxue.ui.theme.DensityScale) this.first, (List) this.second, (androidx.compose.ui.Modifier) this.third, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                num.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                com.gartevio.guoxue.ui.live.LivePanelsKt.productTabs((com.gartevio.guoxue.ui.theme.DensityScale) this.second, (LiveOpenRoom) this.third, (Function1) this.first, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                num.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                com.gartevio.guoxue.ui.live.LiveRoomKt.ReplayContent((LiveOpenRoom) this.second, (com.gartevio.guoxue.ui.nav.NavActions) this.first, (com.gartevio.guoxue.ui.live.WaitPhase) this.third, composer, changed);
                return Unit.INSTANCE;
            }
            // Kind 6 and any other unmatched value treat second as a NavActions and third as a
            // UCenterTab.
            default: {
                num.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                com.gartevio.guoxue.ui.ucenter.UCenterTabBarKt.TabBar((com.gartevio.guoxue.ui.nav.NavActions) this.second, (com.gartevio.guoxue.ui.ucenter.UCenterTab) this.third, (Function1) this.first, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Used when the function goes in first: obj goes to second and obj2 to third. Kinds 0, 2, 4
     * and 6 read this layout.
     */
    public ShopThemeWrapper(Object obj, Object obj2, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.second = obj;
        this.third = obj2;
        this.first = function1;
        this.flags = i;
    }

    /**
     * Same layout, except obj2 goes to first and obj3 to third. Case 1 relies on this to get its
     * two strings into first and third, and case 5 to get a NavActions into first.
     */
    public ShopThemeWrapper(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.second = obj;
        this.first = obj2;
        this.third = obj3;
        this.flags = i;
    }
}
