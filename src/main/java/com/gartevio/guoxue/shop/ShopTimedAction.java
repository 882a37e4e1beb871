/*
 * Stores the values for one order-detail info row and replays OrderDetailScreenKt.InfoRow with
 * them whenever e() runs. The second argument to e() is ignored.
 */
package com.gartevio.guoxue.shop;

/** 订单详情信息行的重组 lambda，只做转发。 */
public final class ShopTimedAction implements Z3.p_2 {
    public final long timeout;
    public final String title;
    public final String name;
    public final boolean enabled;
    public final float scale;
    public final int mask;
    public final int width;

    public ShopTimedAction(float scale, int width, int mask, long timeout,
                            String name, String title, boolean enabled) {
        this.name = name;
        this.title = title;
        this.timeout = timeout;
        this.enabled = enabled;
        this.scale = scale;
        // The constructor's width parameter is stored in mask and its mask parameter in width. e()
        // converts the field mask and passes the field width through as is.
        this.mask = width;
        this.width = mask;
    }

    @Override
    public final Object e(Object cObj, Object intObj) {
        O.k_2 c = (O.k_2) cObj;
        int flags = O.u_2.d(this.mask | 1);
        // The argument order is scale, converted mask, width, timeout, composer, name, title,
        // enabled. This differs from the constructor's order, so check both sides when adding a
        // value.
        OrderDetailScreenKt.InfoRow(
                this.scale,
                flags,
                this.width,
                this.timeout,
                c,
                this.name,
                this.title,
                this.enabled);
        return M3.r_2.a;
    }
}
