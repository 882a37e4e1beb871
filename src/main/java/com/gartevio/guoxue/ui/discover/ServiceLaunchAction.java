/*
 * Opens the service entry for a ServiceDetail: invoke builds a tag from id and passes it, together
 * with the context, an empty first string and the detail's title, to
 * ClassroomItemKt.openUrlOrService.
 */
package com.gartevio.guoxue.ui.discover;

import android.content.Context;
import com.gartevio.guoxue.data.ServiceDetail;
import com.gartevio.guoxue.ui.classroom.ClassroomItemKt;
import com.gartevio.guoxue.ui.components.CsWecomEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServiceLaunchAction implements Function0 {
    public final Context context;

    public final int id;

    public final ServiceDetail detail;

    public ServiceLaunchAction(Context context, int id,
                               ServiceDetail detail) {
        this.context = context;
        this.id = id;
        this.detail = detail;
    }

    @Override
    public final Object invoke() {
        CsWecomEntry.INSTANCE.getClass();
        int serviceId = id;
        // A positive id gives the "service:<id>" tag; an id of zero or below falls back to the
        // fixed "app:service" tag.
        String tag = serviceId > 0 ? "service:" + serviceId : "app:service";
        String title = detail.getTitle();
        ClassroomItemKt.openUrlOrService(context, "", tag, title);
        return Unit.INSTANCE;
    }
}
