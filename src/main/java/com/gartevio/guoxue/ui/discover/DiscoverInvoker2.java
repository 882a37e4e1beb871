/*
 * Replays one of five calls with the arguments captured at construction: TeacherItem for kind 0,
 * ThreadItem for 1, PaipanItemRow for 2, ClassList for 3 and MembershipContent for any other
 * value. Each constructor fills the four Object slots in its own order, and e casts them back in
 * the matching order. The type held by a slot therefore depends on kind, so kind and slot contents
 * must always be set together.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.MemberMine;
import com.gartevio.guoxue.data.MembershipConfig;
import com.gartevio.guoxue.data.QaThread;
import com.gartevio.guoxue.data.Teacher;
import com.gartevio.guoxue.ui.learn.LearnScreenPadKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.PaipanSectionsKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.CheckoutState;
import com.gartevio.guoxue.ui.ucenter.MembershipScreens;

import java.util.List;

/**
 * Restart callback shared by several composables; {@code kind} selects which one is re-invoked.
 */
public final class DiscoverInvoker2 implements Function2 {
    /**
     * Chosen by the caller in the general constructor; the other three constructors fix it to 1, 2
     * or 3.
     */
    public final int kind;
    /**
     * subject holds a Teacher for kind 0, a DensityScale for 1, a List for 2 and 3, and a
     * MembershipConfig for the default branch.
     */
    public final Object subject;
    public final Object label;
    public final Object action;
    public final Object extra;
    public final int changed;

    /**
     * Serves kind 0 and the default branch, both of which cast action back to Z3.a_2.
     */
    public DiscoverInvoker2(int changed, int kind, Function0 action, Object subject, Object label, Object extra) {
        this.kind = kind;
        this.subject = subject;
        this.label = label;
        this.action = action;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).intValue();
                    // Every branch forwards changed with bit 1 set through O.u_2.d, e.g. 6 becomes
                    // 7. The second argument is only cast and never read.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    TeacherItems.TeacherItem((Teacher) subject, (String) label, (Function0) this.action,
                            (Function1) this.extra, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).intValue();
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // For kind 1 the thread sits in extra and the label in label.
                    LearnScreenPadKt.ThreadItem((DensityScale) subject, (QaThread) this.extra, (String) label,
                            (Function0) this.action, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Here the date text comes from label and the list from subject.
                    PaipanSectionsKt.PaipanItemRow((String) label, (List) subject, (q.r0_2) this.action,
                            (Function1) this.extra, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Kind 3 keeps the click callback in extra and the modifier in action.
                    Function1 onClick = (Function1) this.extra;
                    a0.h_2 modifier = (a0.h_2) this.action;
                    StudyScreenKt.ClassList((List) subject, (NavActions) label, onClick, modifier, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).intValue();
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Any kind not matched above ends here, so the slots must hold these four
                    // types or the casts throw ClassCastException.
                    MembershipScreens.MembershipContent((MembershipConfig) subject, (MemberMine) label,
                            (Function0) this.action, (CheckoutState) this.extra, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Always kind 1.
     */
    public DiscoverInvoker2(DensityScale density, QaThread thread, String label, Function0 onClick, int changed) {
        kind = 1;
        this.subject = density;
        this.extra = thread;
        this.label = label;
        this.action = onClick;
        this.changed = changed;
    }

    /**
     * Always kind 2.
     */
    public DiscoverInvoker2(String date, List items, q.r0_2 additions, Function1 callback, int changed) {
        kind = 2;
        this.label = date;
        this.subject = items;
        this.action = additions;
        this.extra = callback;
        this.changed = changed;
    }

    /**
     * Always kind 3.
     */
    public DiscoverInvoker2(List cards, NavActions nav, Function1 onClick, a0.h_2 modifier, int changed) {
        kind = 3;
        this.subject = cards;
        this.label = nav;
        this.extra = onClick;
        this.action = modifier;
        this.changed = changed;
    }
}
