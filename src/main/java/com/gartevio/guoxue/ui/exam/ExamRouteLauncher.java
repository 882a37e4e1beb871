/*
 * Picks one of four screen calls by kind and passes it the stored index and the payload. Kinds 0,
 * 1 and 2 cast payload to NavActions and draw the homework, notification bell or certificate
 * screen. Any other kind casts payload to a List for SegmentedTabs.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.BaziBirthSheetKt;
import com.gartevio.guoxue.ui.ucenter.CertificateKt;

import java.util.List;

public final class ExamRouteLauncher implements Function2 {
    public final int kind;
    public final int index;
    public final Object payload;
    public final int level;

    /**
     * Here payload is untyped, so the caller has to supply a List when kind selects the default
     * branch, or a NavActions for kinds 0 to 2.
     */
    public ExamRouteLauncher(Object payload, int index, int level, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.index = index;
        this.level = level;
    }

    /**
     * Argument order differs from the other constructor: index, level and kind come first and the
     * NavActions payload comes last.
     */
    public ExamRouteLauncher(int index, int level, int kind, NavActions payload) {
        this.kind = kind;
        this.index = index;
        this.payload = payload;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(level | 1);
                HomeworkScreenKt.HomeworkScreen(this.index, (NavActions) payload, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(level | 1);
                NavActions navigator = (NavActions) payload;
                HomeScreenKt.NotificationBell(navigator, this.index, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(level | 1);
                CertificateKt.CertificateScreen(this.index, (NavActions) payload, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(level | 1);
                // Like the other three calls, SegmentedTabs takes the composer before the converted
                // flags.
                BaziBirthSheetKt.SegmentedTabs((List) payload, this.index, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
