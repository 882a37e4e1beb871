/*
 * Captures every argument of LearnContent.lessonCard so that e can repeat the call, inserting its
 * own first argument as the O.k_2 parameter. Only the changed value is adjusted; $default is
 * passed through as is.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LessonCardLambda implements Function2 {
    public final int $type;
    public final String $lessons;
    public final String $progress;
    public final Function0 $badge;
    public final androidx.compose.ui.Modifier $state;
    public final int $count;
    public final MutableState $typesState;
    public final MutableState $unitsState;
    public final MutableState $uploadErrorPollJob;
    public final int $changed;
    public final int $default;

    /**
     * Parameters are stored in the order they arrive. The last two ints are the changed value and
     * then the default value, and swapping them would change which one gets bit 0 set.
     */
    public LessonCardLambda(int i, String str, String str2, Function0 function0, androidx.compose.ui.Modifier modifier, int i2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i3, int i4) {
        this.$type = i;
        this.$lessons = str;
        this.$progress = str2;
        this.$badge = function0;
        this.$state = modifier;
        this.$count = i2;
        this.$typesState = mutableState;
        this.$unitsState = mutableState2;
        this.$uploadErrorPollJob = mutableState3;
        this.$changed = i3;
        this.$default = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer h = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only $changed gets bit 0 set. For example, a changed of 6 and a default of 2 are passed
        // as O.u_2.d(7) and 2.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        LearnContent.lessonCard(this.$type, this.$lessons, this.$progress, this.$badge, this.$state, this.$count, this.$typesState, this.$unitsState, this.$uploadErrorPollJob, h, updateChangedFlags, this.$default);
        return Unit.INSTANCE;
    }
}
