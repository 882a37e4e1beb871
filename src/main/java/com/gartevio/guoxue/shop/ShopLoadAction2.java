/*
 * Bundles a coroutine scope, a ShopRepository and eleven state holders. Each a() call reruns
 * ShopSheetKt.ShopLoadPage with exactly the values captured at construction. Nothing is read or
 * changed here: all fields are final and only passed on.
 */
package com.gartevio.guoxue.shop;

/**
 * 把捕获的状态原样转发给 ShopSheetKt.ShopLoadPage。
 */
public final class ShopLoadAction2 implements Z3.a_2 {
    public final k4.z_2 scope;
    public final ShopRepository repository;
    public final Y.q_2 sortState;
    public final O.p0_2 titleState;
    public final O.p0_2 emailState;
    public final O.p0_2 phoneState;
    public final O.p0_2 addressState;
    public final O.m0_2 regionState;
    public final O.p0_2 passwordState;
    public final O.m0_2 confirmState;
    public final O.m0_2 codeState;
    public final int mask;

    /**
     * The constructor's parameter order differs from the call in a(). Here mask and the three
     * O.m0_2 holders come first, while ShopLoadPage takes scope and repository first and mask
     * third. Reordering arguments on either side without checking the other will silently mismatch
     * holders of the same type.
     */
    public ShopLoadAction2(
            int mask,
            O.m0_2 regionState,
            O.m0_2 confirmState,
            O.m0_2 codeState,
            O.p0_2 titleState,
            O.p0_2 emailState,
            O.p0_2 phoneState,
            O.p0_2 addressState,
            O.p0_2 passwordState,
            Y.q_2 sortState,
            ShopRepository repository,
            k4.z_2 scope) {
        this.scope = scope;
        this.repository = repository;
        this.sortState = sortState;
        this.titleState = titleState;
        this.emailState = emailState;
        this.phoneState = phoneState;
        this.addressState = addressState;
        this.regionState = regionState;
        this.passwordState = passwordState;
        this.confirmState = confirmState;
        this.codeState = codeState;
        this.mask = mask;
    }

    @Override
    public final Object a() {
        // Unlike the mask, the trailing 1 is a constant, so every invocation passes the same last
        // argument.
        ShopSheetKt.ShopLoadPage(
                scope,
                repository,
                mask,
                sortState,
                titleState,
                emailState,
                phoneState,
                addressState,
                regionState,
                passwordState,
                confirmState,
                codeState,
                1);
        return M3.r_2.a;
    }
}
