/*
 * Packs an index, a kind code and two untyped objects into a no-argument task whose a() runs one
 * of four actions chosen by kind, casting owner and callback to whatever that action expects. Kind
 * 0 steps a list position forward through a callback, kind 1 sends an offline cache request for a
 * task, kind 2 clears one holder and stores the index in another, and any other kind stores a font
 * level and also saves it under "font_level".
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.SharedPreferences;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.offline.CacheTarget;
import com.gartevio.guoxue.offline.OfflineSelectionState;

import java.util.List;

public final class ExamActionTask implements Function0 {
    public final int kind;
    public final int index;
    public final Object owner;
    public final Object callback;

    /**
     * Arguments come index first, then kind. Nothing here checks that owner and callback fit kind,
     * so a mismatch only fails with ClassCastException when a() runs.
     */
    public ExamActionTask(int index, int kind, Object owner, Object callback) {
        this.kind = kind;
        this.index = index;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Moves on to the next item unless the last one is already selected
                int last = ((List) owner).size() - 1;
                int current = index;
                // With a three-item list, last is 2. Index 1 calls invoke(2), while index 2 or
                // higher calls nothing. An empty list gives last -1, so nothing is invoked.
                if (current < last) {
                    current++;
                    Integer next = current;
                    ((Function1) callback).invoke(next);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String title = ((TaskContent) callback).getTitle();
                int index = this.index;
                // The request always uses the fixed type "task" with this task's index and the
                // title taken from the TaskContent held in callback.
                CacheTarget target = new CacheTarget("task", index, title);
                ((OfflineSelectionState) owner).sendRequest(target);
                return Unit.INSTANCE;
            }
            case 2: {
                ((MutableState) owner).setValue(null);
                Integer value = this.index;
                ((MutableState) callback).setValue(value);
                return Unit.INSTANCE;
            }
            default: {
                MutableState state = (MutableState) callback;
                int level = index;
                state.setValue(Integer.valueOf(level));
                ((SharedPreferences) owner).edit().putInt("font_level", level).apply();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind is fixed to 1 here, so owner and callback always have the types that case 1 casts them
     * to.
     */
    public ExamActionTask(OfflineSelectionState owner, int index, TaskContent callback) {
        this.kind = 1;
        this.owner = owner;
        this.index = index;
        this.callback = callback;
    }
}
