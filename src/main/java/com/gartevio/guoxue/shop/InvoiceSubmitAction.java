/*
 * Captures the state behind one click and acts on it in a(). Kind 1 validates the invoice form on
 * the calling thread and hands an InvoiceInfo to a callback. Every other kind builds a coroutine
 * body and launches it through k4.e_2.b on the captured scope. The seven fields carry different
 * types per kind, so each constructor fixes kind and field meaning together, and a() casts them
 * back per branch.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.NoticeReloadCoroutine;
import com.gartevio.guoxue.ui.ucenter.SaveChangePhoneCoroutine;

/**
 * 点击动作 lambda；kind 1 校验并提交发票信息，其余 kind 启动对应的协程。
 */
public final class InvoiceSubmitAction implements Function0 {
    /**
     * Set only by the constructors: 2 by the phone-change overload, 1 by the invoice overload, and
     * any value by the general overload.
     */
    public final int kind;
    public final Object callback;
    public final Object navigator;
    public final MutableState loadingState;
    public final Object typeState;
    public final Object taxNumberState;
    public final Object context;

    /**
     * Kind 2. The scope is stored in callback, and a() casts it back to p4.c_2 when launching
     * SaveChangePhoneCoroutine.
     */
    public InvoiceSubmitAction(MutableState loadingState, MutableState typeState, MutableState taxNumberState, Context ctx,
                               NavActions navigator, kotlinx.coroutines.CoroutineScope scope) {
        this.kind = 2;
        this.callback = scope;
        this.navigator = navigator;
        this.loadingState = loadingState;
        this.typeState = typeState;
        this.taxNumberState = taxNumberState;
        this.context = ctx;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // In kind 0, typeState holds a MallRepository and taxNumberState a MallAddress.
                // The loading flag is set false before the save job is launched.
                loadingState.setValue(Boolean.FALSE);
                MallAddress addr = (MallAddress) taxNumberState;
                Context ctx = (Context) context;
                NavActions nav = (NavActions) navigator;
                MallRepository repo = (MallRepository) typeState;
                SaveAddressJob job = new SaveAddressJob(repo, addr, ctx, nav, null);
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) callback, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
                return Unit.INSTANCE;
            }
            case 1: {
                // In kind 1, loadingState holds the title text, not a flag. It is passed through
                // i4.p_2.F0 and then converted with toString().
                String title = i4.p_2.F0((String) loadingState.getValue()).toString();
                MutableState type = (MutableState) typeState;
                Context ctx = (Context) context;
                // An empty title stops submission with a tip. Type 2 gets the company-name
                // wording; any other type value gets the personal-name wording.
                if (title.length() == 0) {
                    String tip = ((Number) type.getValue()).intValue() == 2 ? "请填写公司全称" : "请填写姓名";
                    StatusViews.show(ctx, tip);
                    return Unit.INSTANCE;
                }
                MutableState taxNumber = (MutableState) taxNumberState;
                // Only type 2 demands a tax number, with i4.p_2.l0 deciding whether the value
                // counts as missing. For other types the tax number passes through unchecked.
                if (((Number) type.getValue()).intValue() == 2
                        && i4.p_2.l0((String) taxNumber.getValue())) {
                    StatusViews.show(ctx, "企业发票须填税号");
                    return Unit.INSTANCE;
                }
                // For example, type 1 with a non-empty title always reaches this point. Type 2
                // with the same title stops above if l0 rejects the tax number. The fourth value
                // comes from the holder stored in navigator.
                InvoiceInfo info = new InvoiceInfo(
                        title,
                        ((Number) type.getValue()).intValue(),
                        i4.p_2.F0((String) taxNumber.getValue()).toString(),
                        i4.p_2.F0((String) ((MutableState) navigator).getValue()).toString());
                ((Function1) callback).invoke(info);
                return Unit.INSTANCE;
            }
            case 2: {
                SaveChangePhoneCoroutine job = new SaveChangePhoneCoroutine(
                        (NavActions) navigator, loadingState, (MutableState) typeState, (MutableState) taxNumberState,
                        (Context) context, null);
                // Every coroutine branch launches with the same call shape: the scope, two nulls,
                // the job and 3.
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) callback, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
                return Unit.INSTANCE;
            }
            // Handles kind 0 and every kind other than 1 and 2, all set through the general
            // constructor. Here all captured fields except callback must be O.p0_2 holders.
            default: {
                NoticeReloadCoroutine job = new NoticeReloadCoroutine(
                        loadingState, (MutableState) typeState, (MutableState) taxNumberState, (MutableState) context,
                        (MutableState) navigator, null);
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) callback, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 1. The email holder is stored in navigator, and a() reads it as the last InvoiceInfo
     * value.
     */
    public InvoiceSubmitAction(Context ctx,
                               Function1 callback,
                               MutableState loadingState, MutableState tv,
                               MutableState taxIdState, MutableState emailState) {
        this.kind = 1;
        this.context = ctx;
        this.callback = callback;
        this.loadingState = loadingState;
        this.typeState = tv;
        this.taxNumberState = taxIdState;
        this.navigator = emailState;
    }

    /**
     * General overload for kind 0 and the default branch. The argument named navigator lands in
     * taxNumberState, errorState in context, and context in navigator.
     */
    public InvoiceSubmitAction(kotlinx.coroutines.CoroutineScope cs,
                               MutableState loadingState,
                               Object typeState, Object navigator, Object errorState, Object context,
                               int kind) {
        this.kind = kind;
        this.callback = cs;
        this.loadingState = loadingState;
        this.typeState = typeState;
        this.taxNumberState = navigator;
        this.context = errorState;
        this.navigator = context;
    }
}
