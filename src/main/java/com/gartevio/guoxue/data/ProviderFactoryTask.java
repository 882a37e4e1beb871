/*
 * Serves support, like and notice services from ApiClient2.create2, a fixed app id string, and an
 * action that hides the customer-service entry. Any unlisted kind returns a Collator for
 * Locale.CHINA.
 */
package com.gartevio.guoxue.data;

import java.text.Collator;
import java.util.Locale;

import com.gartevio.guoxue.net.ApiClient2;
import com.gartevio.guoxue.net.NoticeApi;
import com.gartevio.guoxue.net.SupportApi;
import com.gartevio.guoxue.ui.components.CsEntryState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProviderFactoryTask implements Function0 {
    public final int kind;

    public ProviderFactoryTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ApiClient2.INSTANCE.getClass();
                return (SupportApi) ApiClient2.create2(SupportApi.class);
            case 1:
                ApiClient2.INSTANCE.getClass();
                return (LikeApi) ApiClient2.create2(LikeApi.class);
            case 2:
                ApiClient2.INSTANCE.getClass();
                return (NoticeApi) ApiClient2.create2(NoticeApi.class);
            case 3:
                return "YOUR_WECHAT_APP_ID";
            case 4:
                CsEntryState.INSTANCE.getClass();
                CsEntryState.setVisible(false);
                return Unit.INSTANCE;
            default:
                // A Collator is requested on every call. It orders strings by the locale's
                // collation rules rather than by char codes.
                return Collator.getInstance(Locale.CHINA);
        }
    }
}
