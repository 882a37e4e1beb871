/*
 * Defers one of four screen calls until e runs, chosen by kind: a search bar, an invoice form, a
 * recover banner or the settings screen. target, extra and callback are typed per kind and cast
 * back in the matching branch, so a kind paired with the wrong field types fails with
 * ClassCastException. Every branch discards the second argument of e, builds the changed value
 * from tag with its low bit set and passes count as the last argument.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.shop.InvoiceInfo;
import com.gartevio.guoxue.shop.InvoiceScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.player.PlayRecoverUiKt;
import com.gartevio.guoxue.ui.player.PlayerStage;
import com.gartevio.guoxue.ui.ucenter.SettingsScreenKt;
import java.util.List;

public final class ListInvoker implements Function2 {
    public final int kind;
    public final Object target;
    public final int tag;
    public final int count;
    public final Object extra;
    public final kotlin.Function callback;

    /**
     * The only constructor that takes kind directly; kind 0 and any value above 2 are reachable
     * only through it.
     */
    public ListInvoker(int tag, int count, int kind, kotlin.Function callback, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.tag = tag;
        this.count = count;
        this.extra = extra;
        this.callback = callback;
    }

    /**
     * Fixes kind 2: target holds the stage, callback the action and extra the modifier.
     */
    public ListInvoker(PlayerStage playerStage, Function0 action, androidx.compose.ui.Modifier modifier, int tag, int count) {
        this.kind = 2;
        this.target = playerStage;
        this.callback = action;
        this.extra = modifier;
        this.tag = tag;
        this.count = count;
    }

    /**
     * Fixes kind 1: extra holds the invoice, target the string and callback the listener.
     */
    public ListInvoker(InvoiceInfo invoiceInfo, String str, Function1 listener, int tag, int count) {
        this.kind = 1;
        this.extra = invoiceInfo;
        this.target = str;
        this.callback = listener;
        this.tag = tag;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.tag | 1);
                // Kind 0 expects both target and extra to be strings and callback to be castable
                // to Function0.
                String str = (String) this.target;
                Function0 action = (Function0) this.callback;
                int countValue = this.count;
                String str2 = (String) this.extra;
                DjCoverComponentsKt.SearchBar(str, str2, action, composer, changed, countValue);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.tag | 1);
                Function1 listener = (Function1) this.callback;
                InvoiceInfo invoiceInfo = (InvoiceInfo) this.extra;
                String str3 = (String) this.target;
                InvoiceScreenKt.InvoiceForm(invoiceInfo, str3, listener, composer2, changed2, this.count);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.tag | 1);
                PlayerStage playerStage = (PlayerStage) this.target;
                Function0 action2 = (Function0) this.callback;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.extra;
                PlayRecoverUiKt.ShowRecoverBanner(playerStage, action2, modifier, composer3, changed3, this.count);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.tag | 1);
                // The default branch expects target to be a NavActions, extra a List and callback
                // a Function2.
                List list = (List) this.extra;
                Function2 content = (Function2) this.callback;
                NavActions navActions = (NavActions) this.target;
                SettingsScreenKt.SettingsScreen(navActions, list, content, composer4, changed4, this.count);
                return Unit.INSTANCE;
        }
    }
}
