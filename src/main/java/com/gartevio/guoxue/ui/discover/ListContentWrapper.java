/*
 * Replays either a DiscoverCardsKt.TeacherProfileCard or a DaliurenRecordsScreenKt.SheetActionItem
 * call, and the constructor used fixes which one. The two int fields swap roles between kinds, so
 * which of them becomes the flag word depends on kind.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.ui.paipan.DaliurenRecordsScreenKt;

public final class ListContentWrapper implements Function2 {
    public final int kind;
    public final Object value;
    public final boolean flag;
    public final int changedBits;
    public final Function0 onClick;
    public final int changedBits2;

    /**
     * Kind 0: changedBits is a plain argument to TeacherProfileCard, and changedBits2 is the word
     * that gets the bit step.
     */
    public ListContentWrapper(TeacherDetailData teacherDetailData, boolean z, int i, Function0 function0, int i2) {
        this.kind = 0;
        this.value = teacherDetailData;
        this.flag = z;
        this.changedBits = i;
        this.onClick = function0;
        this.changedBits2 = i2;
    }

    /**
     * Kind 1: the roles swap, so changedBits gets the bit step and changedBits2 is passed as it
     * is.
     */
    public ListContentWrapper(String str, boolean z, Function0 function0, int i, int i2) {
        this.kind = 1;
        this.value = str;
        this.flag = z;
        this.onClick = function0;
        this.changedBits = i;
        this.changedBits2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0: {
                ((Integer) obj2).intValue();
                int i = this.changedBits2;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                DiscoverCardsKt.TeacherProfileCard((TeacherDetailData) this.value, this.flag, this.changedBits, this.onClick, composer, updateChangedFlags);
                break;
            }
            default: {
                ((Integer) obj2).getClass();
                int i = this.changedBits;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // The record sheet's option row (SheetActionItem): the text, the flag and the click
                // action, then the derived flags and changedBits2 as its defaults mask.
                DaliurenRecordsScreenKt.SheetActionItem((String) this.value, this.flag, this.onClick, composer, updateChangedFlags, this.changedBits2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
