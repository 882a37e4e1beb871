/*
 * Stores every input of WrongbookScreenKt.QuestionCard except the composer and flags, and its e
 * method calls that function with them, the supplied composer and a flag value derived from the
 * stored one. The second argument of e is only cast and never read, so anything other than an
 * Integer there raises ClassCastException before the call.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.WrongbookItem;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class ThemeCardLambda implements Function2 {
    public final DensityScale $canEdit;
    public final WrongbookItem $question;
    public final String $answerModeText;
    public final boolean $checked;
    public final boolean $enabled;
    public final Function0 $onCheckedChange;
    public final Function0 $onDelete;
    public final int $$changed;

    public ThemeCardLambda(DensityScale canEdit, WrongbookItem question, String answerModeText, boolean checked, boolean enabled, Function0 onCheckedChange, Function0 onDelete, int changed) {
        this.$canEdit = canEdit;
        this.$question = question;
        this.$answerModeText = answerModeText;
        this.$checked = checked;
        this.$enabled = enabled;
        this.$onCheckedChange = onCheckedChange;
        this.$onDelete = onDelete;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Composer composerState = (Composer) composer;
        ((Integer) changed).intValue();
        // ORing in 1 means a stored 0 reaches updateChangedFlags as 1.
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        WrongbookScreenKt.QuestionCard(this.$canEdit, this.$question, this.$answerModeText, this.$checked, this.$enabled, this.$onCheckedChange, this.$onDelete, composerState, updatedFlags);
        return Unit.INSTANCE;
    }
}
