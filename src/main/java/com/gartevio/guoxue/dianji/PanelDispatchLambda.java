/*
 * Defers a call to one of twelve single-argument composables, from reader action rows and shop
 * product details to chart panels and a fullscreen toggle. Each instance holds one untyped
 * argument, a changed mask and a kind. invoke casts the argument to the type that kind's target
 * takes, passes it with the Composer and an adjusted mask, and returns Unit. There is only one
 * constructor, so the caller chooses the kind and must supply an argument of the matching type.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.gartevio.guoxue.data.ClassAnnouncement;
import com.gartevio.guoxue.data.DaliurenChart;
import com.gartevio.guoxue.data.MingshiAssistant;
import com.gartevio.guoxue.shop.ShopProductDetail;
import com.gartevio.guoxue.shop.ShopProductUiKt;
import com.gartevio.guoxue.ui.auth.AuthHeaderKt;
import com.gartevio.guoxue.ui.classroom.ClassroomScreensKt;
import com.gartevio.guoxue.ui.components.WechatQrDialogKt;
import com.gartevio.guoxue.ui.components.WecomEntryState;
import com.gartevio.guoxue.ui.discover.DiscoverCards;
import com.gartevio.guoxue.ui.live.LiveInteractUi;
import com.gartevio.guoxue.ui.paipan.DaliurenNotesKt;
import com.gartevio.guoxue.ui.paipan.PaipanComponents;
import com.gartevio.guoxue.ui.paipan.QimenClassicScreensKt;
import com.gartevio.guoxue.ui.player.FullscreenKt;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class PanelDispatchLambda implements Function2 {

    /**
     * Values 0 to 10 each select one target; 11 and every other value fall through to the
     * fullscreen toggle in the default branch.
     */
    public final int kind;

    /**
     * Sole argument for the target; its expected type depends entirely on kind, from a Function1
     * for kind 0 to a List for kind 7.
     */
    public final Object arg;

    public final int changed;

    /**
     * Parameter order is changed, kind, arg, which differs from the field order. Swapping changed
     * and kind would quietly select another branch, since both are ints.
     */
    public PanelDispatchLambda(int changed, int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // Kept only for the checks in each branch: intValue or getClass throws on null, and the
        // cast throws on any other type. The number itself is never passed on.
        Integer changedValue = (Integer) obj2;
        switch (kind) {
            case 0:
                changedValue.intValue();
                // Every branch adjusts the mask the same way; for example, a stored 0 is sent as
                // updateChangedFlags(1).
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DianjiReadScreenKt.ActionRow((Function1) this.arg, composer, flags);
                return Unit.INSTANCE;
            case 1:
                changedValue.intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ShopProductUiKt.ProductDetailContent((ShopProductDetail) this.arg, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                changedValue.getClass();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AuthHeaderKt.AuthHeader((Modifier) this.arg, composer, flags3);
                return Unit.INSTANCE;
            case 3:
                changedValue.intValue();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ClassroomScreensKt.AnnouncementCard((ClassAnnouncement) this.arg, composer, flags4);
                return Unit.INSTANCE;
            case 4:
                changedValue.intValue();
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WechatQrDialogKt.WecomEntryCard((WecomEntryState) this.arg, composer, flags5);
                return Unit.INSTANCE;
            case 5:
                changedValue.intValue();
                int flags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DiscoverCards.AssistantCard((MingshiAssistant) this.arg, composer, flags6);
                return Unit.INSTANCE;
            case 6:
                changedValue.intValue();
                int flags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LiveInteractUi.InteractHeader((DensityScale) this.arg, composer, flags7);
                return Unit.INSTANCE;
            case 7:
                changedValue.getClass();
                int flags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PaipanComponents.ItemRows((List) this.arg, composer, flags8);
                return Unit.INSTANCE;
            case 8:
                changedValue.intValue();
                int flags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PaipanComponents.SectionCard((Function3) this.arg, composer, flags9);
                return Unit.INSTANCE;
            case 9:
                changedValue.intValue();
                int flags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DaliurenNotesKt.NotesSection((DaliurenChart.ChartData) this.arg, composer, flags10);
                return Unit.INSTANCE;
            case 10:
                changedValue.intValue();
                int flags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                QimenClassicScreensKt.ResultPanel((x3.q_2) this.arg, composer, flags11);
                return Unit.INSTANCE;
            default:
                changedValue.intValue();
                int flags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Reached for kind 11 and also for any kind outside 0 to 11, so an unexpected kind
                // runs this call with whatever arg holds.
                FullscreenKt.FullscreenToggle((MutableState) this.arg, composer, flags12);
                return Unit.INSTANCE;
        }
    }
}
