/*
 * Defers a call to one of four composables that each take a string or message, a boolean, a
 * callback and two int masks, and replays it when invoked with a Composer and an Integer. Three
 * constructors fill the fields: two fix kinds 1 and 3, and the general one carries the kind for 0
 * and 2. invoke casts the fields back and returns Unit. The callback field is typed Function and
 * is cast to Function0 or Function1 depending on kind.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Function;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.gartevio.guoxue.data.ChatMessage2;
import com.gartevio.guoxue.ui.live.LiveInteractUi;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreens;
import com.gartevio.guoxue.ui.ucenter.MineTabScreenKt;

public final class PlayerPanelLambda implements Function2 {

    public final int kind;

    public final Object first;

    public final Object second;

    public final Function callback;

    public final boolean flag;

    public final int changed;

    /**
     * Second mask, passed to the target as is, except in the default branch, where it takes the
     * place of changed.
     */
    public final int mask;

    /**
     * Kind 1 constructor for GiftRow, where second holds a Function1 rather than a Modifier or
     * Integer.
     */
    public PlayerPanelLambda(ChatMessage2 first, Function1 second, Function1 callback, boolean flag, int changed, int mask) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.flag = flag;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 action = (Function0) this.callback;
                int mask1 = this.mask;
                // second is cast to Integer without unboxing, so a null value reaches OptionChip
                // as null.
                DianjiReadPartsKt.OptionChip((String) this.first, this.flag, (Integer) this.second, action, composer, flags, mask1);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean flagValue = this.flag;
                int mask2 = this.mask;
                LiveInteractUi.GiftRow((ChatMessage2) this.first, (Function1) this.second, (Function1) this.callback, flagValue, composer2, flags2, mask2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str = (String) this.first;
                Function0 action2 = (Function0) this.callback;
                int mask3 = this.mask;
                LiuyaoClassicScreens.CheckItem(str, this.flag, (Modifier) this.second, action2, composer3, flags3, mask3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here the roles swap: mask is the value ORed with 1 and run through
                // updateChangedFlags, while changed goes unmodified as MenuItemRow's first
                // argument.
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                String str2 = (String) this.first;
                boolean flagValue2 = this.flag;
                Function0 action3 = (Function0) this.callback;
                String str3 = (String) this.second;
                MineTabScreenKt.MenuItemRow(this.changed, flags4, composer4, action3, str2, str3, flagValue2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 3 constructor; second holds the String that MenuItemRow receives as its second text.
     */
    public PlayerPanelLambda(String first, String second, int changed, boolean flag, Function0 callback, int mask) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.flag = flag;
        this.callback = callback;
        this.mask = mask;
    }

    /**
     * General constructor for kinds 0 and 2; second is taken as Object because kind 0 reads it as
     * an Integer and kind 2 as a Modifier.
     */
    public PlayerPanelLambda(String first, boolean flag, Object second, Function0 callback, int changed, int mask, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.callback = callback;
        this.changed = changed;
        this.mask = mask;
    }
}
