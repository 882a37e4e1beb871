/*
 * Replays a two-string call, DiscoverCards.SectionHeader for kind 0 and
 * PaipanSectionsKt.TitleWithSubtitle otherwise, passing both texts in stored order.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.paipan.PaipanSectionsKt;

public final class StringContentWrapper implements Function2 {
    public final int kind;
    public final String text1;
    public final String text2;
    public final int changedBits;

    /**
     * The second text is the last parameter, after changedBits and kind, so arguments (a, 0, 1, b)
     * draw TitleWithSubtitle(a, b).
     */
    public StringContentWrapper(String str, int i, int i2, String str2) {
        this.kind = i2;
        this.text1 = str;
        this.text2 = str2;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0: {
                // Both branches pass changedBits with bit 0 set and run through updateChangedFlags.
                int i = this.changedBits;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                DiscoverCardsKt.SectionHeader(this.text1, this.text2, composer, updateChangedFlags);
                break;
            }
            default: {
                int i = this.changedBits;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                PaipanSectionsKt.TitleWithSubtitle(this.text1, this.text2, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
