/*
 * Each time a() runs, builds a new LessonStatisticsHandler from the captured int, four O.p0_2
 * holders and an O.m0_2 holder. It then hands the handler to k4.e_2.b with the k4.z_2 scope.
 */
package com.gartevio.guoxue.ui.learn;

public final class LessonCourseAction implements Z3.a_2 {

    public final k4.z_2 $mode;
    public final int $videoSerialNumber;
    public final O.p0_2 $options;
    public final O.p0_2 $playerPosition;
    public final O.p0_2 $record;
    public final O.p0_2 $url;
    public final O.m0_2 $videoUrl;

    public LessonCourseAction(k4.z_2 mode, int videoSerialNumber, O.p0_2 options, O.p0_2 url, O.p0_2 playerPosition, O.m0_2 videoUrl, O.p0_2 record) {
        this.$mode = mode;
        this.$videoSerialNumber = videoSerialNumber;
        this.$options = options;
        this.$url = url;
        this.$playerPosition = playerPosition;
        this.$videoUrl = videoUrl;
        this.$record = record;
    }

    @Override
    public final Object a() {
        O.p0_2 options = this.$options;
        O.p0_2 url = this.$url;
        O.p0_2 playerPosition = this.$playerPosition;
        O.m0_2 videoUrl = this.$videoUrl;
        O.p0_2 record = this.$record;
        // The boolean argument is always true from this class. The holders go in the order
        // options, url, playerPosition, videoUrl, record, which differs from the constructor's
        // order.
        k4.e_2.b(this.$mode, null, null, new LessonStatisticsHandler(this.$videoSerialNumber, true, options, url, playerPosition, videoUrl, record, null), 3);
        return M3.r_2.a;
    }
}
