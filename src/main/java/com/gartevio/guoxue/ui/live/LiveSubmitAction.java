/*
 * Replays the WechatFollowUi sheet (WechatFollowUiKt) with the captured WxRemindInfo, enabled flag, action
 * and callback when invoked with a Composer. This lets the sheet be drawn again with unchanged
 * inputs.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.WxRemindInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveSubmitAction implements Function2 {
    public final WxRemindInfo data;
    public final boolean enabled;
    public final Function0 action;
    public final Function1 callback;
    public final int flags;
    public final int code;

    public LiveSubmitAction(WxRemindInfo data, boolean enabled, Function0 action, Function1 callback, int flags, int code) {
        this.data = data;
        this.enabled = enabled;
        this.action = action;
        this.callback = callback;
        this.flags = flags;
        this.code = code;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The changed mask always comes from the stored flags with the lowest bit set. The Integer
        // argument is only type-checked by the cast.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function1 callback = this.callback;
        int code = this.code;
        // code is passed last, after the changed mask, in the sheet's own parameter order.
        WechatFollowUiKt.WechatFollowUi(data, enabled, action, callback, composer, changed, code);
        return Unit.INSTANCE;
    }
}
