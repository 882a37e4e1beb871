/*
 * Holds the arguments of one LearnScreenPadKt.LearnTabs call so it can be replayed through the
 * two-argument e(). The first argument is cast to O.k_2 and passed along. The second only has to
 * be an Integer and is otherwise ignored.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.CourseCatalog;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class LessonUpdateAction implements Function2 {

    public final String $chapter;
    public final int $mode;
    public final int $unitId;
    public final int $videoSerialNumber;
    public final CourseCatalog $video;
    public final Function1 $videoUrl;
    public final int $duration;
    public final NavActions $nav;
    public final LessonActions $lessonActions;
    public final LearnTab2 $tab;
    public final Function1 $unitTitle;

    public LessonUpdateAction(LearnTab2 tab, Function1 videoUrl, CourseCatalog video, int unitId, int videoSerialNumber, String chapter, int mode, Function1 unitTitle, NavActions nav, LessonActions lessonActions, int duration) {
        this.$tab = tab;
        this.$videoUrl = videoUrl;
        this.$video = video;
        this.$unitId = unitId;
        this.$videoSerialNumber = videoSerialNumber;
        this.$chapter = chapter;
        this.$mode = mode;
        this.$unitTitle = unitTitle;
        this.$nav = nav;
        this.$lessonActions = lessonActions;
        this.$duration = duration;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // $duration is used as an int flag word rather than a length. Its low bit is forced on
        // before O.u_2.d, so 0 is passed as 1 and 6 as 7, while odd values stay the same.
        LearnScreenPadKt.LearnTabs(this.$tab, this.$videoUrl, this.$video, this.$unitId, this.$videoSerialNumber, this.$chapter, this.$mode, this.$unitTitle, this.$nav, this.$lessonActions, composer, RecomposeScopeImplKt.updateChangedFlags(this.$duration | 1));
        return Unit.INSTANCE;
    }
}
