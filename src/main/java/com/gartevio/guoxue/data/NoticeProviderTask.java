/*
 * Selects by kind among the StudyApi and TextbookApi services from ApiClient2, the database
 * provider from OfflineEngine, and hiding the customer-service entry. The fallback shows the
 * customer-service entry with the key "app:notice". Kinds 1 and 5 do nothing and return Unit.
 */
package com.gartevio.guoxue.data;

import com.gartevio.guoxue.net.ApiClient2;
import com.gartevio.guoxue.net.StudyApi;
import com.gartevio.guoxue.offline.OfflineEngine;
import com.gartevio.guoxue.shop.TextbookApi;
import com.gartevio.guoxue.ui.components.CsEntryState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoticeProviderTask implements Function0 {
    public final int kind;

    public NoticeProviderTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ApiClient2.INSTANCE.getClass();
                return (StudyApi) ApiClient2.create2(StudyApi.class);
            case 1:
                return Unit.INSTANCE;
            case 2:
                return OfflineEngine.createDatabaseProvider();
            case 3:
                ApiClient2.INSTANCE.getClass();
                return (TextbookApi) ApiClient2.create2(TextbookApi.class);
            case 4:
                CsEntryState.INSTANCE.getClass();
                // This is the same hide action as the matching kinds in ClientFactoryTask and
                // ProviderFactoryTask: visibility is set to false and then Unit is returned.
                CsEntryState.setVisible(false);
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            default:
                // Any unlisted kind shows the entry rather than doing nothing.
                CsEntryState.INSTANCE.show("app:notice", "");
                return Unit.INSTANCE;
        }
    }
}
