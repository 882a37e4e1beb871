/*
 * Holds the arguments for one IconTextButton call and replays them when e runs. The Integer
 * argument is only null-checked. flags gets bit 0 set before O.u_2.d, and index is passed
 * unchanged as the final int.
 */
package com.gartevio.guoxue.ui.discover;

public final class PlayerContentLambda implements Z3.p_2 {
    public final int kind;
    public final String label;
    public final boolean enabled;
    public final Z3.a_2 action;
    public final int flags;
    public final int index;

    /**
     * The first int is forwarded as IconTextButton's first argument, not as a branch selector.
     */
    public PlayerContentLambda(int i, String str, boolean z, Z3.a_2 function0, int i2, int i3) {
        this.kind = i;
        this.label = str;
        this.enabled = z;
        this.action = function0;
        this.flags = i2;
        this.index = i3;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        VideoPlayerComposablesKt.IconTextButton(this.kind, this.label, this.enabled, this.action, composer, O.u_2.d(this.flags | 1), this.index);
        return M3.r_2.a;
    }
}
