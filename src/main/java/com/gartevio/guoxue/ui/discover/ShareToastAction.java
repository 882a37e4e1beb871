/*
 * Click handler that shows a short toast on the stored context. Kind 0 says QR-code sharing is
 * still being prepared; every other kind says parameter settings are in development.
 */
package com.gartevio.guoxue.ui.discover;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a "not yet available" toast; {@code kind} selects the message.
 */
public final class ShareToastAction implements Z3.a_2 {
    public final int kind;
    public final Context context;

    public ShareToastAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                Toast.makeText(context, "二维码分享筹备中", 0).show();
                return M3.r_2.a;
            default:
                Toast.makeText(context, "参数设置开发中,敬请期待", 0).show();
                return M3.r_2.a;
        }
    }
}
