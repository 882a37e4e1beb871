/*
 * Holds the arguments of a LiveChatInputKt.ChatInput call so that e can repeat it with the
 * composer it is given. Field names do not match their contents: $chatFocusRequester keeps a
 * ConnectionState, $content$iv the modifier, $onClick a boolean and $onBack a long. Follow the
 * constructor's assignments rather than the names.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.ConnectionState;

public final class LiveItemListContent implements Function2 {
    public final Integer $datetimeId;
    public final String $caseId;
    public final ConnectionState $chatFocusRequester;
    public final Modifier $content$iv;
    public final boolean $onClick;
    public final Function1 $event;
    public final Function2 $content;
    public final long $onBack;
    public final UploadPickerState $session;
    public final int $$dirty1;
    public final int $$dirty;

    public LiveItemListContent(Integer datetimeId, String caseId, ConnectionState connectionState, boolean onClick, Function1 event, Function2 content, Modifier modifier, long onBack, UploadPickerState uploadPickerState, int dirty, int dirty1) {
        this.$datetimeId = datetimeId;
        this.$caseId = caseId;
        this.$chatFocusRequester = connectionState;
        this.$onClick = onClick;
        this.$event = event;
        this.$content = content;
        this.$content$iv = modifier;
        this.$onBack = onBack;
        this.$session = uploadPickerState;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only $$dirty gets its lowest bit set and goes through updateChangedFlags. $$dirty1 reaches
        // ChatInput unchanged as the last argument, so a dirty of 4 is converted as 5 while dirty1
        // stays as stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1);
        // The modifier goes seventh, after $content, to match ChatInput's parameter order rather
        // than the field order.
        LiveChatInputKt.ChatInput(this.$datetimeId, this.$caseId, this.$chatFocusRequester, this.$onClick, this.$event, this.$content, this.$content$iv, this.$onBack, this.$session, composer, changed, this.$$dirty1);
        return Unit.INSTANCE;
    }
}
