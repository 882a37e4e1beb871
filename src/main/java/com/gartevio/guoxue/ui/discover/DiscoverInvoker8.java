/*
 * Replays one of three calls that each take a single object and a float: TeacherPhotoCard for kind
 * 0, StateIcon for kind 1, and SpeedSelector for kind 2 or any higher value. subject is kept as
 * Object and cast in e to TeacherDetailData, CaptureState or a Function1 callback according to kind.
 * The caller must therefore pair kind with a matching subject.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.ui.learn.CaptureState;
import com.gartevio.guoxue.ui.learn.LearnStateIconKt;
import com.gartevio.guoxue.ui.player.PlayerComposablesKt;

/**
 * Restart callback taking one subject and a float; {@code kind} selects the composable.
 */
public final class DiscoverInvoker8 implements Function2 {
    public final int kind;
    public final float value;
    public final Object subject;
    public final int changed;

    /**
     * Fixed to kind 2, so the parameter type matches the cast in the default branch.
     */
    public DiscoverInvoker8(float value, Function1 subject, int changed) {
        kind = 2;
        this.value = value;
        this.subject = subject;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (kind) {
            case 0:
                {
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    DiscoverContentKt.TeacherPhotoCard((TeacherDetailData) this.subject, value, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LearnStateIconKt.StateIcon((CaptureState) this.subject, value, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // SpeedSelector takes the float before the callback, while the other two
                    // branches take the subject first.
                    PlayerComposablesKt.SpeedSelector(value, (Function1) this.subject, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Here the caller supplies kind; any value of 2 or more ends in the SpeedSelector branch.
     */
    public DiscoverInvoker8(Object subject, float value, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.value = value;
        this.changed = changed;
    }
}
