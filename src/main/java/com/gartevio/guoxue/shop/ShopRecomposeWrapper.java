/*
 * Re-invokes one of four composable functions with a stored payload, forwarding the composer it is
 * given. e() takes the composer as its first argument and only unboxes the second. The kind picks
 * both the function and the type that payload is cast to.
 */
package com.gartevio.guoxue.shop;

public final class ShopRecomposeWrapper implements Z3.p_2 {
    // Selects which composable e() recomposes.
    public final int kind;
    public final Object payload;
    /**
     * Flags from the original call; e() ORs in bit 1 and passes the result through O.u_2.d before
     * forwarding it.
     */
    public final int changedFlags;

    /**
     * The flags come first and the kind second, the reverse of the field order.
     */
    public ShopRecomposeWrapper(int i, int i2, Object obj) {
        this.kind = i2;
        this.payload = obj;
        this.changedFlags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int kind = this.kind;
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                int changed = O.u_2.d(changedFlags | 1);
                ShopNavigator.ShowBlock((Z3.p_2) payload, composer, changed);
                return M3.r_2.a;
            }
            case 1: {
                int changed = O.u_2.d(changedFlags | 1);
                com.gartevio.guoxue.ui.course.CourseUiKt.CourseIntro((com.gartevio.guoxue.data.CourseDetail) payload, composer, changed);
                return M3.r_2.a;
            }
            case 2: {
                int changed = O.u_2.d(changedFlags | 1);
                com.gartevio.guoxue.ui.paipan.PaipanSectionsKt.showTagRow((com.gartevio.guoxue.data.BaziContent) payload, composer, changed);
                return M3.r_2.a;
            }
            // Kinds 3 and up, and negative kinds, all treat payload as ChartData.
            default: {
                int changed = O.u_2.d(changedFlags | 1);
                com.gartevio.guoxue.ui.paipan.DaliurenNotesKt.showChartData((com.gartevio.guoxue.data.ChartModels.ChartData) payload, composer, changed);
                return M3.r_2.a;
            }
        }
    }
}
