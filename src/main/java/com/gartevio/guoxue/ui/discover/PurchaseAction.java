/*
 * Holds four untyped slots whose meaning depends on mode. Mode 0 treats them as a CoroutineScope,
 * NavActions, an OvRecCourse and an OvVideoDetail. It hands a PlayRecordSaver for the video and
 * course to k4.e_2.b, then pushes the course detail page. Any other mode treats them as a
 * LayoutMode and three MutableState holders and calls LiveScreenUi.updateSelection with selection
 * 1.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.OvRecCourse;
import com.gartevio.guoxue.data.OvVideoDetail;
import com.gartevio.guoxue.ui.live.LiveScreenUi;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class PurchaseAction implements Function0 {
    public final int mode;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public PurchaseAction(Object first, Object second, Object third,
                          Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                OvVideoDetail video = (OvVideoDetail) fourth;
                OvRecCourse detailCourse = (OvRecCourse) third;
                PlayRecordSaver saver = new PlayRecordSaver(video, detailCourse, null);
                // The saver is handed off before the push below. The page id comes from
                // getCourseSetId, so a course whose set id is 8 opens CourseDetail("8", false).
                k4.e_2.b((CoroutineScope) first, null, null, saver, 3);
                ((NavActions) second).getPush()
                        .invoke(new NavDestination.CourseDetail(String.valueOf(detailCourse.getCourseSetId()), false));
                return Unit.INSTANCE;
            }
            default: {
                // The selection is always 1; only the layout mode and the three states vary
                // between instances.
                Integer selection = 1;
                LayoutMode layoutMode = (LayoutMode) first;
                MutableState firstState = (MutableState) second;
                MutableState secondState = (MutableState) third;
                MutableState thirdState = (MutableState) fourth;
                LiveScreenUi.updateSelection(layoutMode, firstState, secondState, thirdState, selection);
                return Unit.INSTANCE;
            }
        }
    }
}
