/*
 * Runs one of two zero-argument actions when a() is called; which one is fixed by the constructor
 * that built the object. Kind 0 forwards a non-zero action code and three state holders to
 * selectLesson. Kind 1 turns the int into an index and launches ScrollToItemEffect for the
 * list state. The Object fields hold
 * different types per kind, so the casts in a() rely on kind matching the constructor.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.paipan.ScrollToItemEffectKt;

public final class LaunchedEffectLoader implements Function0 {

    // 0: state sync action, 1: scroll action launched in a coroutine
    public final int kind;
    public final int $action;
    public final Object $action$2;
    public final Object $selectedType;
    public final Object $videoUrl;

    public LaunchedEffectLoader(int action, MutableIntState videoUrl, MutableIntState selectedType, MutableState action2) {
        this.kind = 0;
        this.$action = action;
        this.$videoUrl = videoUrl;
        this.$selectedType = selectedType;
        this.$action$2 = action2;
    }

    public LaunchedEffectLoader(String videoUrl, int action, kotlinx.coroutines.CoroutineScope scope, androidx.compose.foundation.lazy.LazyListState listState) {
        this.kind = 1;
        this.$videoUrl = videoUrl;
        this.$action = action;
        this.$selectedType = scope;
        this.$action$2 = listState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                int action = this.$action;
                // Zero counts as no action, so nothing is synced.
                if (action != 0) {
                    VideoLessonScreenKt.selectLesson(action, (MutableIntState) this.$videoUrl, (MutableIntState) this.$selectedType, (MutableState) this.$action$2);
                }
                return unit;
            default:
                int doubled = this.$action * 2;
                Object videoUrl = this.$videoUrl;
                Object scope = this.$selectedType;
                // The index is twice $action, plus one when the captured string is non-null. For
                // example, action 3 gives index 7 with a string and 6 without.
                int index = ((String) videoUrl) != null ? doubled + 1 : doubled;
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> ScrollToItemEffectKt.ScrollToItemEffect((androidx.compose.foundation.lazy.LazyListState) this.$action$2, index, c));
                return unit;
        }
    }
}
