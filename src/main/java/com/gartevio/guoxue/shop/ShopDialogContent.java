/*
 * Re-invokes AddressSection for kind 0, or QrCodeDialog for any other kind, with a stored text and
 * callback when given a Composer and an unused second argument. Each call ORs 1 into the stored
 * flags and passes the result through updateChangedFlags; for example, flags 4 becomes 5.
 */
package com.gartevio.guoxue.shop;

/** 重组回调：把预绑定的文本与回调连同更新后的 changed 标志转发给对应的可组合函数。 */
public final class ShopDialogContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;
    public final kotlin.jvm.functions.Function0 action;
    public final int flags;
    /**
     * Argument order differs from field order: flags and kind come first, then action, then text.
     */
    public ShopDialogContent(int flags, int _kind, kotlin.jvm.functions.Function0 action, String text) {
        this.kind = _kind;
        this.text = text;
        this.action = action;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                com.gartevio.guoxue.shop.AddressScreensKt.AddressSection(text, action, composer, changedFlags);
                return kotlin.Unit.INSTANCE; }
            // Any kind other than 0, negatives included, ends up here.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                com.gartevio.guoxue.ui.components.WechatQrDialogKt.QrCodeDialog(text, action, composer, changedFlags);
                return kotlin.Unit.INSTANCE; }
        }
    }
}
