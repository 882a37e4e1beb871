/*
 * Holds the arguments of a LiveChatInputKt.ChatInput call so that e can repeat it with the
 * composer it is given. Field names do not match their contents: $chatFocusRequester keeps a
 * ConnectionState, $content$iv the modifier, $onClick a boolean and $onBack a long. Follow the
 * constructor's assignments rather than the names.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.data.ConnectionState;

public final class LiveItemListContent implements Z3.p_2 {
    public final Integer $datetimeId;
    public final String $caseId;
    public final ConnectionState $chatFocusRequester;
    public final a0.h_2 $content$iv;
    public final boolean $onClick;
    public final Z3.l_2 $event;
    public final Z3.p_2 $content;
    public final long $onBack;
    public final UploadPickerState $session;
    public final int $$dirty1;
    public final int $$dirty;

    public LiveItemListContent(Integer datetimeId, String caseId, ConnectionState connectionState, boolean onClick, Z3.l_2 event, Z3.p_2 content, a0.h_2 modifier, long onBack, UploadPickerState uploadPickerState, int dirty, int dirty1) {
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
    public final Object e(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // Only $$dirty gets its lowest bit set and goes through O.u_2.d. $$dirty1 reaches
        // ChatInput unchanged as the last argument, so a dirty of 4 is converted as 5 while dirty1
        // stays as stored.
        int changed = O.u_2.d(this.$$dirty | 1);
        // The modifier goes seventh, after $content, to match ChatInput's parameter order rather
        // than the field order.
        LiveChatInputKt.ChatInput(this.$datetimeId, this.$caseId, this.$chatFocusRequester, this.$onClick, this.$event, this.$content, this.$content$iv, this.$onBack, this.$session, composer, changed, this.$$dirty1);
        return M3.r_2.a;
    }
}
