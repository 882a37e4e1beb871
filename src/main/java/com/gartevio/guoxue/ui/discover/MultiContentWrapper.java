/*
 * Replays one of three row calls that share the shape value, flag, click action: FilterChip for
 * kind 0, ArchiveRow for kind 1 and MessageCenterKt.messageRow for any other kind. The value field
 * changes type with kind, as a String, an ArchiveEntry or a Notice. A mismatch throws on the cast
 * when e runs.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.ArchiveEntry;
import com.gartevio.guoxue.data.Notice;
import com.gartevio.guoxue.ui.paipan.ArchivePickerKt;
import com.gartevio.guoxue.ui.ucenter.MessageCenterKt;

public final class MultiContentWrapper implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Function0 onClick;
    public final int changedBits;
    public final Object value;

    /**
     * Parameter order is value, flag, onClick, changedBits, kind.
     */
    public MultiContentWrapper(Object obj, boolean z, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.value = obj;
        this.flag = z;
        this.onClick = function0;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0: {
                // Every branch derives the last argument the same way, setting bit 0 of
                // changedBits before O.u_2.d, so a stored 6 becomes O.u_2.d(7).
                int i = this.changedBits;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                DiscoverPlayerKt.FilterChip((String) this.value, this.flag, this.onClick, composer, updateChangedFlags);
                break;
            }
            case 1: {
                int i = this.changedBits;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ArchivePickerKt.ArchiveRow((ArchiveEntry) this.value, this.flag, this.onClick, composer, updateChangedFlags);
                break;
            }
            default: {
                int i = this.changedBits;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                MessageCenterKt.messageRow((Notice) this.value, this.flag, this.onClick, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
