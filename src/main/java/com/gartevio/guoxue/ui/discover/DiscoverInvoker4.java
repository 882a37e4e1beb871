/*
 * Replays TeacherDetailPage for kind 0 or PillarTable for kind 1, using the arguments captured at
 * construction. The two constructors store values into the same fields with different meanings,
 * and the roles of number and flags swap between them. For kind 0, flags is the mask that gets its
 * low bit set and number is passed through as data. For kind 1, number is that mask and flags is
 * forwarded unchanged as the last argument.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;

import java.util.List;

/**
 * Restart callback for the teacher detail page ({@code kind} 0) or the pillar table (other kinds).
 */
public final class DiscoverInvoker4 implements Function2 {
    public final int kind;
    public final Object subject;
    public final boolean enabled;
    public final int number;
    public final boolean selected;
    /**
     * content holds the back callback for kind 0 and the BaziContent for kind 1. entries, leading
     * and trailing likewise hold callbacks for kind 0 but a List and two strings for kind 1.
     */
    public final Object content;
    public final Object entries;
    public final Function1 onChange;
    public final Object leading;
    public final Object trailing;
    public final int flags;

    public DiscoverInvoker4(TeacherDetailData teacher, boolean enabled, int number, boolean selected, Function0 onBack,
            Function0 onSubscribe, Function1 onChange, Function1 onRetry, Function1 onCategory, int flags) {
        kind = 0;
        this.subject = teacher;
        this.enabled = enabled;
        this.number = number;
        this.selected = selected;
        this.content = onBack;
        this.entries = onSubscribe;
        this.onChange = onChange;
        this.leading = onRetry;
        this.trailing = onCategory;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer flagsValue = (Integer) flagsArg;
        switch (kind) {
            case 0:
                {
                    flagsValue.intValue();
                    // flags | 1 is the mask here, e.g. 0x10 becomes 0x11 before O.u_2.d.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    DiscoverContent.TeacherDetailPage((TeacherDetailData) this.subject, enabled, number, this.selected,
                            (Function0) content, (Function0) entries, this.onChange, (Function1) leading, (Function1) trailing,
                            composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    flagsValue.getClass();
                    // The pillar branch takes its mask from number instead, so the kind 1
                    // constructor must receive the mask in that parameter.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(number | 1);
                    String title = (String) this.subject;
                    Function1 onChange = this.onChange;
                    // flags is passed untouched as the final argument of PillarTable.
                    int defaults = this.flags;
                    PaipanScreenKt.PillarTable(title, (BaziContent) content, enabled, (List) entries, this.selected,
                            (String) leading, (String) trailing, onChange, composer, updatedChanged, defaults);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Always kind 1; content, entries, leading and trailing receive non-callback values here.
     */
    public DiscoverInvoker4(String title, BaziContent content, boolean enabled, List entries, boolean selected,
            String leading, String trailing, Function1 onChange, int number, int flags) {
        kind = 1;
        this.subject = title;
        this.content = content;
        this.enabled = enabled;
        this.entries = entries;
        this.selected = selected;
        this.leading = leading;
        this.trailing = trailing;
        this.onChange = onChange;
        this.number = number;
        this.flags = flags;
    }
}
