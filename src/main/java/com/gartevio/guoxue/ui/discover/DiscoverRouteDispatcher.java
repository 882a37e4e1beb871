/*
 * Serves as one two-argument callable that replays one of eleven render calls, chosen by $kind,
 * from the generic owner, data and callback fields. Each branch casts those fields to the types
 * its target needs, so the constructor and kind must agree or a ClassCastException surfaces when e
 * runs. Every branch ignores the incoming Integer and passes flags through O.u_2.d with bit 0 set.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziBirthValue;
import com.gartevio.guoxue.data.HistoryItem;
import com.gartevio.guoxue.data.Notice;
import com.gartevio.guoxue.data.WrongbookItem;
import com.gartevio.guoxue.data.ChartModels.ChartData;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.ArchivePickerKt;
import com.gartevio.guoxue.ui.paipan.BaziBirthSheetKt;
import com.gartevio.guoxue.ui.paipan.BaziNotesSectionKt;
import com.gartevio.guoxue.ui.paipan.DaliurenNotesKt;
import com.gartevio.guoxue.ui.paipan.QimenClassicScreensKt;
import com.gartevio.guoxue.ui.order.CouponScreenPadKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.ErrorBookType;
import com.gartevio.guoxue.ui.ucenter.HistoryScreenKt;
import com.gartevio.guoxue.ui.ucenter.NoticeScreenKt;
import com.gartevio.guoxue.ui.ucenter.WrongBookUi;

import java.util.ArrayList;
import java.util.List;

public final class DiscoverRouteDispatcher implements Function2 {
    public final int $kind;
    public final Object data;
    public final Object callback;
    public final Object owner;
    public final int flags;

    /**
     * Generic form: the first argument is owner, not data, and the fourth is flags while the fifth
     * is the kind.
     */
    public DiscoverRouteDispatcher(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.$kind = i2;
        this.owner = obj;
        this.data = obj2;
        this.callback = obj3;
        this.flags = i;
    }

    /**
     * Fixed kind 7: both x3.q_2 values go into data and callback, and the string into owner,
     * matching case 7.
     */
    public DiscoverRouteDispatcher(x3.q_2 profile, x3.q_2 profile2, String str, int i) {
        this.$kind = 7;
        this.data = profile;
        this.callback = profile2;
        this.owner = str;
        this.flags = i;
    }

    /**
     * Fixed kind 5: the chart goes into data, the string into owner and the function into
     * callback.
     */
    public DiscoverRouteDispatcher(ChartData chartData, String str, Function1 function1, int i) {
        this.$kind = 5;
        this.data = chartData;
        this.owner = str;
        this.callback = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.$kind;
        Composer c = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (kind) {
            case 0:
                num.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // For kind 0, callback is cast to a modifier rather than a function.
                TeacherComponents.SectionHeader((String) this.owner, (String) this.data, (a0.h_2) this.callback, c, changed);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 1 requires data to be an ArrayList specifically; another List type fails
                // the cast.
                CouponScreenPadKt.renderCouponRows((DensityScale) this.owner, (ArrayList) this.data, (Function0) this.callback, c, changed2);
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BaziBirthSheetKt.BaziLunarPane((BaziBirthValue) this.owner, (Function1) this.data, (Function1) this.callback, c, changed3);
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // G1.g_2.a takes the adjusted flags and O.k_2 first, then callback, data and owner
                // in reverse of field order.
                G1.g_2.a(changed4, c, (Function0) this.callback, (Function1) this.data, (String) this.owner);
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BaziNotesSectionKt.ClickableFieldRow((String) this.owner, (String) this.data, (Function0) this.callback, c, changed5);
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                int changed6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DaliurenNotesKt.tabContent((ChartData) this.data, (String) this.owner, (Function1) this.callback, c, changed6);
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                int changed7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ArchivePickerKt.CreateProjectDialog((NavActions) this.owner, (Function1) this.data, (Function0) this.callback, c, changed7);
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                int changed8 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                QimenClassicScreensKt.ShowHeaderInfo((x3.q_2) this.data, (x3.q_2) this.callback, (String) this.owner, c, changed8);
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                int changed9 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HistoryScreenKt.HistoryItemRow((HistoryItem) this.owner, (Function0) this.data, (Function0) this.callback, c, changed9);
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                int changed10 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NoticeScreenKt.NoticeItem((DensityScale) this.owner, (Notice) this.data, (Function0) this.callback, c, changed10);
                return Unit.INSTANCE;
            // Any kind above 9 or below 0 lands here, with owner cast to WrongbookItem, data to
            // List and callback to ErrorBookType.
            default:
                num.intValue();
                int changed11 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                WrongBookUi.showQuestionDetail((WrongbookItem) this.owner, (List) this.data, (ErrorBookType) this.callback, c, changed11);
                return Unit.INSTANCE;
        }
    }
}
