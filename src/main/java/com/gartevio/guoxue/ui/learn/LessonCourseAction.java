/*
 * Each time a() runs, builds a new LessonStatisticsHandler from the captured int, four O.p0_2
 * holders and an O.m0_2 holder. It then hands the handler to k4.e_2.b with the k4.z_2 scope.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LessonCourseAction implements Function0 {

    public final kotlinx.coroutines.CoroutineScope $mode;
    public final int $videoSerialNumber;
    public final MutableState $options;
    public final MutableState $playerPosition;
    public final MutableState $record;
    public final MutableState $url;
    public final MutableIntState $videoUrl;

    public LessonCourseAction(kotlinx.coroutines.CoroutineScope mode, int videoSerialNumber, MutableState options, MutableState url, MutableState playerPosition, MutableIntState videoUrl, MutableState record) {
        this.$mode = mode;
        this.$videoSerialNumber = videoSerialNumber;
        this.$options = options;
        this.$url = url;
        this.$playerPosition = playerPosition;
        this.$videoUrl = videoUrl;
        this.$record = record;
    }

    @Override
    public final Object invoke() {
        MutableState options = this.$options;
        MutableState url = this.$url;
        MutableState playerPosition = this.$playerPosition;
        MutableIntState videoUrl = this.$videoUrl;
        MutableState record = this.$record;
        // The boolean argument is always true from this class. The holders go in the order
        // options, url, playerPosition, videoUrl, record, which differs from the constructor's
        // order.
        kotlinx.coroutines.BuildersKt.launch$default(this.$mode, null, null, new LessonStatisticsHandler(this.$videoSerialNumber, true, options, url, playerPosition, videoUrl, record, null), 3, null);
        return Unit.INSTANCE;
    }
}
