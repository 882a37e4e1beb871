/*
 * Replays one of three row composables when Compose invokes it with a Composer. $r8$classId, set
 * by the constructor, picks CaseFilterPanel.ExpandableRow, UCenterScreenKt.SettingRow or
 * LiveChatKt.ChatMessageRow. The field names do not describe their contents: $rows, $errorFilter
 * and $onAck hold strings, a ChatMessage2 or callbacks depending on the shape. Each branch casts
 * them back to the types its own constructor stored.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.data.ChatMessage2;
import com.gartevio.guoxue.ui.live.LiveChatKt;
import com.gartevio.guoxue.ui.ucenter.UCenterScreenKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaipanDialogContent implements Function2 {
    public final int $r8$classId;
    public final int $$changed;
    public final int $$default;
    /**
     * Holds a String in shapes 0 and 1 and a Function1 in shape 2.
     */
    public final Object $errorFilter;
    public final boolean $flag;
    /**
     * Holds a Function0 in shapes 0 and 1 and a Function1 in shape 2.
     */
    public final Function $onAck;
    /**
     * Holds a String in shapes 0 and 1 and a ChatMessage2 in shape 2.
     */
    public final Object $rows;

    public PaipanDialogContent(String str, String str2, boolean z, Function0 function0, int i, int i2) {
        this.$r8$classId = 0;
        this.$rows = str;
        this.$errorFilter = str2;
        this.$flag = z;
        this.$onAck = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * The first int goes to $$changed and the last to $$default, but invoke treats $$default as
     * the change mask for this shape.
     */
    public PaipanDialogContent(String str, String str2, int i, boolean z, Function0 function0, int i2) {
        this.$r8$classId = 1;
        this.$rows = str;
        this.$errorFilter = str2;
        this.$$changed = i;
        this.$flag = z;
        this.$onAck = function0;
        this.$$default = i2;
    }

    public PaipanDialogContent(ChatMessage2 chatMessage2, Function1 function1, Function1 function12, boolean z, int i, int i2) {
        this.$r8$classId = 2;
        this.$rows = chatMessage2;
        this.$errorFilter = function1;
        this.$onAck = function12;
        this.$flag = z;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // ExpandableRow takes the adjusted mask, the default mask and the composer first,
                // then the callback, the two strings and the flag.
                CaseFilterPanel.ExpandableRow(updateChangedFlags, this.$$default, composer, (Function0) this.$onAck, (String) this.$rows, (String) this.$errorFilter, this.$flag);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // In this shape the lowest bit is set on $$default, while $$changed goes to
                // SettingRow unchanged as its first argument. Swapping the constructor's int
                // arguments would change which value is marked.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1);
                UCenterScreenKt.SettingRow(this.$$changed, updateChangedFlags2, composer2, (Function0) this.$onAck, (String) this.$rows, (String) this.$errorFilter, this.$flag);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // The message and both Function1 callbacks are passed in the shape-2 constructor's
                // order, followed by the adjusted $$changed and the untouched $$default.
                LiveChatKt.ChatMessageRow((ChatMessage2) this.$rows, (Function1) this.$errorFilter, (Function1) this.$onAck, this.$flag, composer3, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
        }
    }
}
