/*
 * Serves as one two-argument callable that replays one of seven render calls, chosen by $kind,
 * using arguments kept in the generic text, value and callback fields. Each branch casts those
 * fields to the types its target needs, so a kind must be paired with a constructor that stored
 * matching types; a mismatch fails with ClassCastException only when e runs. Every branch ignores
 * the incoming Integer and sets bit 0 of flags before O.u_2.d.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziHepanSlot;
import com.gartevio.guoxue.data.QaThread;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.BaziHepanHelper;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.ucenter.QaThreadContentKt;
import com.gartevio.guoxue.ui.ucenter.UCenterKt;
import com.gartevio.guoxue.ui.paipan.PaipanComponents;

import java.util.List;

public final class DiscoverDispatcher implements Function2 {
    public final int $kind;
    public final Object text;
    public final Object value;
    public final Object callback;
    public final int flags;

    /**
     * Fixed kind 2: the slot goes into callback and the modifier into value, matching the casts in
     * case 2.
     */
    public DiscoverDispatcher(BaziHepanSlot slot, String text, a0.h_2 modifier, int i) {
        this.$kind = 2;
        this.callback = slot;
        this.text = text;
        this.value = modifier;
        this.flags = i;
    }

    /**
     * Fixed kind 5: the thread is stored in value and the function in callback, as case 5 reads
     * them.
     */
    public DiscoverDispatcher(QaThread qaThread, String text, Function1 function1, int i) {
        this.$kind = 5;
        this.value = qaThread;
        this.text = text;
        this.callback = function1;
        this.flags = i;
    }

    /**
     * The caller picks the kind. Cases 0, 3 and the default branch read text, value and callback
     * in exactly these slots.
     */
    public DiscoverDispatcher(Object obj, Object obj2, Function0 function0, int i, int i2) {
        this.$kind = i2;
        this.text = obj;
        this.value = obj2;
        this.callback = function0;
        this.flags = i;
    }

    /**
     * Flags comes before kind, as in the generic form; the list lands in text and the function in
     * callback.
     */
    public DiscoverDispatcher(List list, kotlin.Function function, Object obj, int i, int i2) {
        this.$kind = i2;
        this.text = list;
        this.callback = function;
        this.value = obj;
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
                PlayerToggleKt.ActionLabel((String) this.text, (a0.h_2) this.value, (Function0) this.callback, c, changed);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // EmptyMessage.render takes its arguments in reverse: adjusted flags first, then
                // the O.k_2, the callback, the value, and the list from text last.
                EmptyMessage.render(changed2, c, (Function0) this.callback, (Function1) this.value, (List) this.text);
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BaziHepanHelper.renderPanel((BaziHepanSlot) this.callback, (String) this.text, (a0.h_2) this.value, c, changed3);
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PaipanComponents.SectionHeader((String) this.text, (String) this.value, (Function0) this.callback, c, changed4);
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StudyScreenKt.CompletedCourseList((List) this.text, (Function1) this.callback, (a0.h_2) this.value, c, changed5);
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                int changed6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                QaThreadContentKt.render((QaThread) this.value, (String) this.text, (Function1) this.callback, c, changed6);
                return Unit.INSTANCE;
            // Any kind other than 0 to 5, negative values included, falls here and is treated as a
            // profile menu call.
            default:
                num.intValue();
                int changed7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UCenterKt.ProfileMenu((NavActions) this.text, (Function1) this.value, (Function0) this.callback, c, changed7);
                return Unit.INSTANCE;
        }
    }
}
