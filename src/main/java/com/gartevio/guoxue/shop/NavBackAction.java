/*
 * Runs one fixed navigation step through NavActions when invoked, chosen by kind: push a
 * destination, replace the top entry, or pop. Kinds that share a step, such as 1, 3 and 4, which
 * all push Search, are separate values with identical behaviour. Only kind 0 touches anything
 * besides NavActions, clearing the shop search restore value first.
 */
package com.gartevio.guoxue.shop;

/** 导航回调：按 kind 压入目标页、替换栈顶或返回上一页。 */
public final class NavBackAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Values 0 to 18 have their own branch; 19 and every other value, negatives included, push
     * ChangePhone.
     */
    public final int kind;
    
    /**
     * Not null-checked, and invoke dereferences it in every branch.
     */
    public final com.gartevio.guoxue.ui.nav.NavActions navActions;
    
    public NavBackAction(com.gartevio.guoxue.ui.nav.NavActions navActions, int kind) {
        this.kind = kind;
        this.navActions = navActions;
    }
    
    /**
     * The result is always Unit. Every branch makes exactly one NavActions call, except kind 0,
     * which first calls ShopStateHolder.
     */
    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0: {
                // Runs before the push, so setSearchRestore(null) has already happened when
                // ShopSearch is pushed.
                com.gartevio.guoxue.shop.ShopStateHolder.setSearchRestore(null);
                (navActions).getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.ShopSearch.INSTANCE);
                return kotlin.Unit.INSTANCE; }
            case 1: {
                (navActions).getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Search.INSTANCE);
                return kotlin.Unit.INSTANCE; }
            // Kinds 2, 5, 6, 9, 11 and 12 all pop one entry.
            case 2: {
                (navActions).getPop().invoke();
                return kotlin.Unit.INSTANCE; }
            case 3: {
                (navActions).getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Search.INSTANCE);
                return kotlin.Unit.INSTANCE; }
            case 4: {
                (navActions).getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Search.INSTANCE);
                return kotlin.Unit.INSTANCE; }
            case 5: {
                (navActions).getPop().invoke();
                return kotlin.Unit.INSTANCE; }
            case 6: {
                (navActions).getPop().invoke();
                return kotlin.Unit.INSTANCE; }
            case 7: {
                (navActions).getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.BaziSettings.INSTANCE);
                return kotlin.Unit.INSTANCE; }
            case 8: {
                (navActions).getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.BaziProDisplay.INSTANCE);
                return kotlin.Unit.INSTANCE; }
            case 9: {
                (navActions).getPop().invoke();
                return kotlin.Unit.INSTANCE; }
            case 10: {
                (navActions).getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.LiveSchedule.INSTANCE);
                return kotlin.Unit.INSTANCE; }
            case 11: {
                (navActions).getPop().invoke();
                return kotlin.Unit.INSTANCE; }
            case 12: {
                (navActions).getPop().invoke();
                return kotlin.Unit.INSTANCE; }
            // Kinds 13 and 14 build a new CourseList destination on each invoke instead of reusing
            // a shared instance.
            case 13: {
                (navActions).getPush().invoke(new com.gartevio.guoxue.ui.nav.NavDestination.CourseList());
                return kotlin.Unit.INSTANCE; }
            case 14: {
                (navActions).getPush().invoke(new com.gartevio.guoxue.ui.nav.NavDestination.CourseList());
                return kotlin.Unit.INSTANCE; }
            case 15: {
                (navActions).getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Free.INSTANCE);
                return kotlin.Unit.INSTANCE; }
            case 16: {
                (navActions).getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Notice.INSTANCE);
                return kotlin.Unit.INSTANCE; }
            case 17: {
                (navActions).getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Certificate.INSTANCE);
                return kotlin.Unit.INSTANCE; }
            // Kind 18 is the only branch that uses getReplaceTop; all the others push or pop.
            case 18: {
                (navActions).getReplaceTop().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Account.INSTANCE);
                return kotlin.Unit.INSTANCE; }
            // The default handles kind 19 and any unlisted value.
            default: {
                (navActions).getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.ChangePhone.INSTANCE);
                return kotlin.Unit.INSTANCE; }
        }
    }
}
