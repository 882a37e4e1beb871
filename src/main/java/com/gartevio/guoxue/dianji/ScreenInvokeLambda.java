/*
 * Defers a call to one of five composable screen pieces until it is invoked with a Composer and an
 * Integer, so the call can be run again later with the same arguments. A constructor stores up to
 * four arguments in untyped fields, plus a changed mask and a kind. invoke switches on kind, casts
 * the fields back to what that target takes, and returns Unit. Which field holds which argument
 * differs from kind to kind, so each constructor and its matching case must agree.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.gartevio.guoxue.data.DimensionType;
import com.gartevio.guoxue.ui.auth.AuthScreenKt;
import com.gartevio.guoxue.ui.paipan.BaziNotesSectionKt;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreens;
import com.gartevio.guoxue.ui.ucenter.WrongBookUi;

import java.util.List;

public final class ScreenInvokeLambda implements Function2 {

    /**
     * Selects the target in invoke: 0 is the page marks sheet, 1 the phone field, 2 and 3 the
     * option pickers, and every other value the empty-state view. The two short constructors fix
     * it at 1 and 4.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Mask handed back to the target: invoke sets its lowest bit and runs it through
     * updateChangedFlags. A stored 6 is sent as updateChangedFlags(7), while a stored 7 stays 7
     * before that call.
     */
    public final int changed;

    public ScreenInvokeLambda(Object first, Object second, Function0 third, Function1 fourth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DianjiReadPartsKt.PageMarksSheet((PageMarksData) this.first, (DjReadColors) this.second, (Function0) this.third, (Function1) this.fourth, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = (Modifier) this.second;
                String str = (String) this.third;
                String str2 = (String) this.first;
                // PhoneField takes its arguments in a different order from the fields: flags and
                // composer first, then the callback, the modifier, and the strings held in first
                // and third.
                AuthScreenKt.PhoneField(flags2, composer2, (Function1) this.fourth, modifier, str2, str);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BaziNotesSectionKt.OptionPicker((DimensionType) this.first, (String) this.second, (Function0) this.third, (Function1) this.fourth, composer3, flags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LiuyaoClassicScreens.OptionPickerDialog((List) this.first, (String) this.second, (Function0) this.third, (Function1) this.fourth, composer4, flags4);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WrongBookUi.showEmptyState((String) this.first, (String) this.second, (String) this.fourth, (Function0) this.third, composer5, flags5);
                return Unit.INSTANCE;
        }
    }

    public ScreenInvokeLambda(String first, Function1 fourth, Modifier second, String third, int changed) {
        this.kind = 1;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes kind 4, which invoke handles in its default branch: three strings, with the Function0
     * stored in third and the last string in fourth.
     */
    public ScreenInvokeLambda(String first, String second, String fourth, Function0 third, int changed) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
    }
}
