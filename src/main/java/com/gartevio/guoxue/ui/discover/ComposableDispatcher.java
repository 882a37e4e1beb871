/*
 * Lets one Function2 class stand for five different composable calls. Each constructor stores its
 * values in the shared generic fields and fixes mode. invoke casts those fields back to the types
 * that mode expects, then calls the composable with the Composer it receives. Mode 0 draws
 * DiscoverDetailKt.ActionButton, 1 HomeLiveRow, 2 HistoryScreenKt.FilterChip, 3
 * CourseScheduleKt.CourseItem and 4 NotesScreenKt.showNoteDetail.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.data.LiveScheduleItem;
import com.gartevio.guoxue.data.NoteItem;
import com.gartevio.guoxue.ui.home.HomeLive;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.CourseScheduleKt;
import com.gartevio.guoxue.ui.ucenter.HistoryScreenKt;
import com.gartevio.guoxue.ui.ucenter.NotesScreenKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    public final int mode;

    /**
     * The real type depends on mode: String in modes 0 and 2, HomeLive in mode 1, LiveScheduleItem
     * in mode 3 and NoteItem in mode 4.
     */
    public final Object value;

    public final boolean flag;

    /**
     * This is a String in mode 0, a Function0 in modes 1 and 3, a DensityScale in mode 2 and a
     * Function1 in mode 4.
     */
    public final Object extra;

    /**
     * Typed as the common Function supertype because modes 0 to 3 store a Function0 here and mode
     * 4 stores a Function1.
     */
    public final Function callback;

    public final int flags;

    public ComposableDispatcher(String value, String extra,
                                boolean flag, Function0 callback, int flags) {
        this.mode = 0;
        this.value = value;
        this.extra = extra;
        this.flag = flag;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * This is the only constructor that yields mode 1 or 3. The caller must pair mode 1 with a
     * HomeLive value and mode 3 with a LiveScheduleItem, or the casts in invoke fail.
     */
    public ComposableDispatcher(Object value, boolean flag,
                                Function0 callback, Function0 extra,
                                int flags, int mode) {
        this.mode = mode;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
        this.extra = extra;
        this.flags = flags;
    }

    public ComposableDispatcher(DensityScale extra, String value,
                                boolean flag, Function0 callback, int flags) {
        this.mode = 2;
        this.extra = extra;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
        this.flags = flags;
    }

    public ComposableDispatcher(NoteItem value, boolean flag,
                                Function1 extra, Function1 callback, int flags) {
        this.mode = 4;
        this.value = value;
        this.flag = flag;
        this.extra = extra;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Every branch ORs bit 0 into the captured flags before updateChangedFlags, so the
                // mask never depends on the second invoke argument; for example, flags 0 becomes
                // 1.
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                String value = (String) this.value;
                String extra = (String) this.extra;
                boolean flag = this.flag;
                Function0 callback = (Function0) this.callback;
                DiscoverDetailKt.ActionButton(value, extra, flag, callback, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HomeLive homeLive = (HomeLive) value;
                boolean live = this.flag;
                // Here callback becomes the click handler and extra the fourth argument, following
                // the second constructor's parameter order.
                Function0 onClick = (Function0) this.callback;
                Function0 extra = (Function0) this.extra;
                HomeScreenKt2.HomeLiveRow(homeLive, live, onClick, extra, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DensityScale theme = (DensityScale) extra;
                String label = (String) value;
                boolean selected = flag;
                // FilterChip takes the changed mask and the composer first, and the callback,
                // theme, label and selected flag after them, unlike the other calls, where the
                // composer and mask come last.
                HistoryScreenKt.FilterChip(changed, composer, (Function0) callback, theme, label, selected);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                LiveScheduleItem scheduleItem = (LiveScheduleItem) value;
                boolean isPast = flag;
                Function0 onSubscribe = (Function0) callback;
                Function0 onCancelSubscribe = (Function0) extra;
                CourseScheduleKt.CourseItem(scheduleItem, isPast, onSubscribe, onCancelSubscribe, composer, changed);
                return Unit.INSTANCE;
            }
            // Reached by mode 4 and by any mode outside 0 to 3. Here extra becomes onEdit and
            // callback becomes onDelete, following the fourth constructor's parameter order.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NoteItem note = (NoteItem) value;
                boolean canDelete = flag;
                Function1 onEdit = (Function1) extra;
                Function1 onDelete = (Function1) callback;
                NotesScreenKt.showNoteDetail(note, canDelete, onEdit, onDelete, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
