/*
 * Click handler that shows a short toast on the stored context. Kind 0 says QR-code sharing is
 * still being prepared; every other kind says parameter settings are in development.
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a "not yet available" toast; {@code kind} selects the message.
 */
public final class ShareToastAction implements Function0 {
    public final int kind;
    public final Context context;

    public ShareToastAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Toast.makeText(context, "二维码分享筹备中", Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            default:
                Toast.makeText(context, "参数设置开发中,敬请期待", Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
        }
    }
}
