/*
 * Renders one of four selectable rows or chips, chosen by kind. Each uses the model, the selected
 * flag and two extra stored objects. Three constructors set kind: one passes kind explicitly, and
 * the other two fix it at 1 or 2. The field types, and the order in which e passes item and
 * content, differ by kind.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.FavItem;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreens;
import com.gartevio.guoxue.ui.paipan.PaipanSettingsKt2;
import com.gartevio.guoxue.ui.ucenter.FavoritesKt;

// Composable callback; kind selects which selectable row or chip is rendered.
public final class ShopPaipanLambda implements Function2 {
    public final int kind;
    /**
     * An address for kind 0, a String for kinds 1 and 2, and a FavItem for any other kind.
     */
    public final Object model;
    public final boolean selected;
    public final Object content;
    public final Object item;
    public final int changed;

    /**
     * Fixes kind 2; here item is the click action and content the a0.h_2 passed to ToggleChip.
     */
    public ShopPaipanLambda(int changed, Function0 item, androidx.compose.ui.Modifier content, String model, boolean selected) {
        this.kind = 2;
        this.model = model;
        this.selected = selected;
        this.content = content;
        this.item = item;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 3 upward expect the general constructor with two Z3.a_2 values; kinds 1 and
        // 2 rely on their dedicated constructors.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Example: changed = 14 gives 14 | 1 = 15 before O.u_2.d.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // item is passed before content, so their places as the two callbacks follow the
                // order AddressCard expects.
                TextbookPickupScreens.AddressCard((MallAddress) this.model, selected, (Function0) this.item, (Function0) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // For this kind item is a second String, placed before selected, and content is
                // the toggle callback.
                PaipanSettingsKt2.SwitchRow((String) this.model, (String) this.item, selected, (Function1) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text = (String) this.model;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.content;
                Function0 onClick = (Function0) this.item;
                // Unlike the other kinds, the modifier here comes before the click action.
                LiuyaoClassicScreens.ToggleChip(text, selected, modifier, onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Any kind outside 0 to 2 renders FavItemRow, so the general constructor must have
                // been given a FavItem.
                FavoritesKt.FavItemRow((FavItem) this.model, selected, (Function0) this.item, (Function0) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public ShopPaipanLambda(Object model, boolean selected, Function0 item, Function0 content, int changed, int kind) {
        this.kind = kind;
        this.model = model;
        this.selected = selected;
        this.item = item;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Fixes kind 1 for SwitchRow; item holds the second text rather than a callback.
     */
    public ShopPaipanLambda(String model, String item, boolean selected, Function1 content, int changed) {
        this.kind = 1;
        this.model = model;
        this.item = item;
        this.selected = selected;
        this.content = content;
        this.changed = changed;
    }
}
