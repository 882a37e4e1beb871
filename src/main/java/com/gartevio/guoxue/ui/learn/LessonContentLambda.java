/*
 * Holds the arguments of one of two composable calls and replays that call when Compose invokes it
 * with a Composer and an Integer. The kind field, fixed by whichever constructor ran, picks the
 * target: kind 0 re-renders PencilNoteKitKt.noteComposerSheet with a Bitmap, and kind 1 re-renders
 * ProfileExtraScreensKt.topBar with a title. The payload, primaryInt and secondaryInt slots mean
 * different things for the two kinds, so each branch reads them in its own way.
 */
package com.gartevio.guoxue.ui.learn;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LessonContentLambda implements Function2 {
    /**
     * Set to 0 by the Bitmap constructor and to 1 by the String constructor; invoke sends every
     * nonzero kind to the topBar branch.
     */
    public final int kind;
    public final Object payload;
    public final int primaryInt;
    public final Function0 onAction;
    public final Function2 content;
    public final int secondaryInt;

    public LessonContentLambda(Bitmap bitmap, int value, Function0 onAction, Function2 content, int changed) {
        this.kind = 0;
        this.payload = bitmap;
        this.primaryInt = value;
        this.onAction = onAction;
        this.content = content;
        this.secondaryInt = changed;
    }

    /**
     * Here primaryInt holds the changed mask and secondaryInt holds the defaults mask, the reverse
     * of the slot the Bitmap constructor uses for its mask.
     */
    public LessonContentLambda(String title, Function0 onAction, Function2 content, int changed, int defaults) {
        this.kind = 1;
        this.payload = title;
        this.onAction = onAction;
        this.content = content;
        this.primaryInt = changed;
        this.secondaryInt = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer flags = (Integer) obj2;
        switch (kind) {
            case 0: {
                flags.intValue();
                // Sets bit 0 of the stored mask before updateChangedFlags, so a stored 6 is passed
                // on as 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.secondaryInt | 1);
                PencilNoteKitKt.noteComposerSheet((Bitmap) this.payload, this.primaryInt, this.onAction, this.content, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                flags.getClass();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1);
                String title = (String) this.payload;
                Function2 content = this.content;
                int defaults = this.secondaryInt;
                ProfileExtraScreensKt.topBar(title, this.onAction, (Function3) content, composer, updated, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
