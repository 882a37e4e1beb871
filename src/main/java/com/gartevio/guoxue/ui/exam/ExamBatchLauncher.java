/*
 * Holds arguments for one of two panel calls, chosen by the constructor. Kind 0 sends a list, a
 * Y.s_2, the index, a Z3.l_2 and an onDone action to ExamScreens.QuestionNavigator. Kind 1 sends
 * ShelfData, the index, a NavActions, onDone and an Integer to ShelfPanel.ShelfBottomSheet. items,
 * navigator and value are untyped and hold different types per kind.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.ShelfData;
import com.gartevio.guoxue.ui.live.ShelfPanel;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class ExamBatchLauncher implements Function2 {
    public final int kind;
    public final Object items;
    public final int index;
    public final Object navigator;
    public final Function0 onDone;
    public final Object value;
    public final int level;

    /**
     * Kind 1: items is ShelfData, navigator is NavActions, and value is an Integer that may be
     * null, because it is passed on without unboxing.
     */
    public ExamBatchLauncher(ShelfData items, int index, NavActions navigator, Function0 onDone, Integer value, int level) {
        this.kind = 1;
        this.items = items;
        this.index = index;
        this.navigator = navigator;
        this.onDone = onDone;
        this.value = value;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(level | 1);
                List items = (List) this.items;
                Function1 value = (Function1) this.value;
                Function0 onDone = this.onDone;
                // In this branch, navigator holds a Y.s_2 and value holds a Z3.l_2, as set by the
                // kind 0 constructor.
                ExamScreens.QuestionNavigator(items, (androidx.compose.runtime.snapshots.SnapshotStateMap) navigator, this.index, value, onDone, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Both branches OR level with 1 before converting it and only null-check the
                // Integer argument.
                int changed = RecomposeScopeImplKt.updateChangedFlags(level | 1);
                Function0 onDone = this.onDone;
                Integer value = (Integer) this.value;
                ShelfPanel.ShelfBottomSheet((ShelfData) this.items, this.index, (NavActions) this.navigator, onDone, value, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0: navigator and value are given in a different order from kind 1, and value takes a
     * Z3.l_2 callback instead of an Integer.
     */
    public ExamBatchLauncher(List items, androidx.compose.runtime.snapshots.SnapshotStateMap navigator, int index, Function1 value, Function0 onDone, int level) {
        this.kind = 0;
        this.items = items;
        this.navigator = navigator;
        this.index = index;
        this.value = value;
        this.onDone = onDone;
        this.level = level;
    }
}
