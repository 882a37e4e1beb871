/*
 * Re-invokes one of nine screen composables with the same NavActions, chosen by kind, when called
 * with a Composer and a second argument. Each branch casts the first argument to Composer and
 * ignores the second. It then sets the lowest bit of the stored changed mask and passes it through
 * updateChangedFlags before making the call. The object holds no mutable state, so the same
 * instance can be invoked any number of times.
 */
package com.gartevio.guoxue.shop;

/** 页面重组回调：按 kind 以更新后的 changed 标志重新调用对应页面。 */
public final class NavScreenRouter implements kotlin.jvm.functions.Function2 {
    /**
     * Values 0 to 7 pick a screen. Every other value, including 8 and negatives, reaches the
     * default SettingsList branch.
     */
    public final int kind;
    public final com.gartevio.guoxue.ui.nav.NavActions navActions;
    /**
     * The changed mask captured when this object was built; it is reused unchanged on every
     * invoke.
     */
    public final int changedFlags;
    public NavScreenRouter(com.gartevio.guoxue.ui.nav.NavActions navActions, int changedFlags, int _kind) {
        this.kind = _kind;
        this.navActions = navActions;
        this.changedFlags = changedFlags;
    }
    /**
     * The first argument must be a Composer or the cast throws ClassCastException. The second
     * argument is never read.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // For example, changedFlags 6 becomes 6 | 1 = 7 before updateChangedFlags, while
                // an odd mask such as 7 stays 7 after the OR.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                com.gartevio.guoxue.shop.ShopNavigator.StatusScreen(navActions, composer, flags);
                return kotlin.Unit.INSTANCE; }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                com.gartevio.guoxue.shop.ShopProductUiKt.ShopProductScreen(navActions, composer, flags);
                return kotlin.Unit.INSTANCE; }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                com.gartevio.guoxue.ui.discover.SearchScreenKt.SearchScreen(navActions, composer, flags);
                return kotlin.Unit.INSTANCE; }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                com.gartevio.guoxue.ui.order.CouponScreenKt.CouponScreen(navActions, composer, flags);
                return kotlin.Unit.INSTANCE; }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                com.gartevio.guoxue.ui.study.OptionDropdownKt.LoginPromptContent(navActions, composer, flags);
                return kotlin.Unit.INSTANCE; }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                com.gartevio.guoxue.ui.ucenter.FavScreenKt.FavScreen(navActions, composer, flags);
                return kotlin.Unit.INSTANCE; }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Nothing here checks any login state; the kind alone decides that
                // MineLoggedInContent is shown.
                com.gartevio.guoxue.ui.ucenter.MineTabScreenKt.MineLoggedInContent(navActions, composer, flags);
                return kotlin.Unit.INSTANCE; }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                com.gartevio.guoxue.ui.ucenter.MyQaScreenKt.MyQaScreen(navActions, composer, flags);
                return kotlin.Unit.INSTANCE; }
            // The default covers kind 8 and any unlisted value, so an unexpected kind shows
            // SettingsList rather than failing.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                com.gartevio.guoxue.ui.ucenter.ProfileComposablesKt.SettingsList(navActions, composer, flags);
                return kotlin.Unit.INSTANCE; }
        }
    }
}
