/*
 * Re-invokes one of four composables chosen by kind, passing stored data, two booleans and an
 * extra object, when called with a Composer and a second argument. The data and extra fields are
 * cast per kind: NavActions and Context for kind 0, an exam option and click callback for 1, chart
 * content and a T3.a_2 value for 2, and a classics book and expand callback otherwise. Each branch
 * ORs 1 into the stored changed mask and passes it through updateChangedFlags first.
 */
package com.gartevio.guoxue.shop;

/** 重组回调：按 kind 把预绑定的数据、两个布尔值与回调连同更新后的 changed 标志转发给对应的可组合函数。 */
public final class ContentDispatcher implements kotlin.jvm.functions.Function2 {
        public final int kind;
    public final Object data;
    public final boolean primary;
    public final boolean secondary;
    public final Object extra;
    public final int changed;
    /**
     * Typed constructor that always yields kind 0, matching the StatusContent branch.
     */
    public ContentDispatcher(com.gartevio.guoxue.ui.nav.NavActions data, android.content.Context extra, boolean primary, boolean secondary, int changed) {
        this.kind = 0;
        this.data = data;
        this.extra = extra;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }
    /**
     * General constructor. Data and extra must match the types the chosen kind casts to, or invoke
     * throws ClassCastException.
     */
    public ContentDispatcher(Object data, boolean primary, boolean secondary, Object extra, int changed, int _kind) {
        this.kind = _kind;
        this.data = data;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
        this.changed = changed;
    }
    
    @Override
    public final java.lang.Object invoke(java.lang.Object p11, java.lang.Object p2) {
        switch (kind) {
            case 0: { androidx.compose.runtime.Composer p = (androidx.compose.runtime.Composer) p11;
        // Only getClass is called on the second argument, so a null there throws
        // NullPointerException; its value is not used.
        p2.getClass();
        // For example, changed 2 gives 2 | 1 = 3 before updateChangedFlags.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            com.gartevio.guoxue.shop.ShopNavigator.StatusContent((com.gartevio.guoxue.ui.nav.NavActions) data, (android.content.Context) extra, primary, secondary, p, i);
        return kotlin.Unit.INSTANCE; }
            case 1: { androidx.compose.runtime.Composer p = (androidx.compose.runtime.Composer) p11;
        p2.getClass();
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            com.gartevio.guoxue.data.ExamOption option = (com.gartevio.guoxue.data.ExamOption) data;
            boolean isSelected = primary;
            boolean showResult = secondary;
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) extra;
            com.gartevio.guoxue.ui.exam.ExamScreens.OptionItem(option, isSelected, showResult, onClick, p, i);
        return kotlin.Unit.INSTANCE; }
            case 2: { androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p11;
        p2.getClass();
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            com.gartevio.guoxue.data.BaziContent content = (com.gartevio.guoxue.data.BaziContent) data;
            boolean loading = primary;
            boolean red = secondary;
            T3.a_2 action = (T3.a_2) extra;
            com.gartevio.guoxue.ui.paipan.PaipanScreenKt.ChartPage(content, loading, red, action, composer, i);
        return kotlin.Unit.INSTANCE; }
            // The default branch covers kind 3 and any other value. It unboxes the second argument
            // as an Integer, so a non-Integer throws ClassCastException and null throws
            // NullPointerException.
            default: { androidx.compose.runtime.Composer p = (androidx.compose.runtime.Composer) p11;
        ((Integer) p2).intValue();
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            com.gartevio.guoxue.data.BaziClassicsBook book = (com.gartevio.guoxue.data.BaziClassicsBook) data;
            boolean locked = primary;
            boolean expanded = secondary;
            kotlin.jvm.functions.Function0 onExpand = (kotlin.jvm.functions.Function0) extra;
            com.gartevio.guoxue.ui.paipan.BaziClassicsCardKt.ClassicsItem(book, locked, expanded, onExpand, p, i);
        return kotlin.Unit.INSTANCE; }
        }
    }
}
