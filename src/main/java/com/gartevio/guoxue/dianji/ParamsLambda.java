/*
 * Captures every argument of the note card when built. Each time e runs, it passes them unchanged
 * to DianjiReadPartsKt.NoteCard, together with the Composer value from e and the stored flags with
 * bit 0 set.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

/** Restart callback that re-invokes the note card with its captured parameters. */
public final class ParamsLambda implements Function2 {
    public final String $holderName;
    public final String $chapterNote;
    /**
     * Both offsets are longs passed in this order, so swapping them at construction compiles and
     * throws nothing.
     */
    public final long $initTopPx;
    public final long $initTopPx2;
    /**
     * Declared as Object, but the constructor accepts only a List, so the cast back to List in e
     * cannot fail.
     */
    public final Object $contentBlocks;
    public final String $engine;
    public final DjReadColors $style;
    public final Function0 $onClose;
    public final int $$changed;

    public ParamsLambda(String holderName, String chapterNote, long initTopPx, long initTopPx2, List contentBlocks, String engine, DjReadColors style, Function0 onClose, int changed) {
        this.$holderName = holderName;
        this.$chapterNote = chapterNote;
        this.$initTopPx = initTopPx;
        this.$initTopPx2 = initTopPx2;
        this.$contentBlocks = contentBlocks;
        this.$engine = engine;
        this.$style = style;
        this.$onClose = onClose;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument of e goes through getClass on the next line only so that a null
        // throws; the number is unused.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DianjiReadPartsKt.NoteCard(this.$holderName, this.$chapterNote, this.$initTopPx, this.$initTopPx2, (List) this.$contentBlocks, this.$engine, this.$style, this.$onClose, composer, flags);
        return Unit.INSTANCE;
    }
}
