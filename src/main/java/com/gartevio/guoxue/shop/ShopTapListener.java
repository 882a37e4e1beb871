/*
 * Wraps a zero-argument callback so that invoke runs the wrapped action once and returns Unit,
 * whatever the stored kind. The kind value never changes the behaviour: every case and the default
 * make the same call, so kind only tells instances apart.
 */
package com.gartevio.guoxue.shop;

/** 无参点击回调：各 kind 均调用预绑定的回调。 */
public final class ShopTapListener implements kotlin.jvm.functions.Function0 {
    /**
     * Any int is accepted. Values outside 0 to 13, negatives included, fall to the default branch,
     * which behaves the same as the others.
     */
    public final int kind;
    /**
     * Not checked for null at construction, so a null action throws NullPointerException only when
     * invoke calls it.
     */
    public final kotlin.jvm.functions.Function0 action;
    public ShopTapListener(kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }
    @Override
    public final Object invoke() {
        // Each branch calls action.invoke() and discards its result, returning Unit instead.
        switch (kind) {
            case 0: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
            case 1: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
            case 2: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
            case 3: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
            case 4: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
            case 5: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
            case 6: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
            case 7: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
            case 8: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
            case 9: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
            case 10: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
            case 11: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
            case 12: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
            case 13: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
            default: {
                action.invoke();
                return kotlin.Unit.INSTANCE; }
        }
    }
}
