/*
 * Starts lesson playback each time a() runs. It first calls start() on the PlayerStageHolder's
 * machine. It then builds a LessonPlaybackJob from the task content, action code and many state
 * holders, and hands it to k4.e_2.b with the captured k4.z_2 scope. All fields are final, so every
 * call restarts the machine and submits a fresh job with the same holders. The job writes its
 * results through those shared holders.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.ui.player.PlayerStageHolder;

public final class LessonLaunchTask implements Z3.a_2 {

    public final int $action;
    public final PlayerStageHolder $availableVersions;
    public final O.p0_2 $changeProgressVisibility;
    public final O.n0_2 $changeVisibility;
    public final O.n0_2 $chapter;
    public final k4.z_2 $mode;
    public final O.p0_2 $selectedVersion;
    public final O.p0_2 $fileName;
    public final TaskContent $instance;
    public final O.p0_2 $record;
    public final O.p0_2 $searchKeyword;
    public final O.p0_2 $selectedDate;
    public final O.p0_2 $streamUrl;
    public final O.p0_2 $type;
    public final O.m0_2 $url;
    public final O.p0_2 $videoUrl;
    public final O.p0_2 $searchQuery;
    public final O.p0_2 $playerPosition;
    public final O.p0_2 $bufferedPosition;
    public final O.p0_2 $duration;

    public LessonLaunchTask(PlayerStageHolder availableVersions, k4.z_2 mode, O.n0_2 chapter, TaskContent instance, int action, O.p0_2 searchKeyword, O.p0_2 type, O.p0_2 searchQuery, O.p0_2 streamUrl, O.p0_2 fileName, O.p0_2 playerPosition, O.p0_2 bufferedPosition, O.p0_2 duration, O.p0_2 selectedDate, O.m0_2 url, O.p0_2 selectedVersion, O.p0_2 changeProgressVisibility, O.p0_2 record, O.n0_2 changeVisibility, O.p0_2 videoUrl) {
        this.$availableVersions = availableVersions;
        this.$mode = mode;
        this.$chapter = chapter;
        this.$instance = instance;
        this.$action = action;
        this.$searchKeyword = searchKeyword;
        this.$type = type;
        this.$searchQuery = searchQuery;
        this.$streamUrl = streamUrl;
        this.$fileName = fileName;
        this.$playerPosition = playerPosition;
        this.$bufferedPosition = bufferedPosition;
        this.$duration = duration;
        this.$selectedDate = selectedDate;
        this.$url = url;
        this.$changeVisibility = changeVisibility;
        this.$selectedVersion = selectedVersion;
        this.$changeProgressVisibility = changeProgressVisibility;
        this.$record = record;
        this.$videoUrl = videoUrl;
    }

    @Override
    public final Object a() {
        // The machine is started synchronously before the job is even created, so it is already
        // started when the job is handed off.
        this.$availableVersions.getMachine().start();
        k4.z_2 scope = this.$mode;
        O.n0_2 chapter = this.$chapter;
        TaskContent instance = this.$instance;
        // Arguments go by position, and this order differs from this class's own constructor
        // order. Many of them are O.p0_2 holders, so a swapped pair would still compile; keep this
        // list aligned with LessonPlaybackJob's constructor. The holder itself is passed as well.
        LessonPlaybackJob job = new LessonPlaybackJob(chapter, instance, this.$action, this.$searchKeyword, this.$type, this.$searchQuery, this.$streamUrl, this.$fileName, this.$playerPosition, this.$bufferedPosition, this.$duration, this.$selectedDate, this.$url, this.$selectedVersion, this.$changeProgressVisibility, this.$availableVersions, this.$record, this.$changeVisibility, this.$videoUrl, null);
        k4.e_2.b(scope, null, null, job, 3);
        return M3.r_2.a;
    }
}
