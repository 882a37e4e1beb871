/*
 * Starts lesson playback each time a() runs. It first calls start() on the PlayerStageHolder's
 * machine. It then builds a LessonPlaybackJob from the task content, action code and many state
 * holders, and hands it to k4.e_2.b with the captured k4.z_2 scope. All fields are final, so every
 * call restarts the machine and submits a fresh job with the same holders. The job writes its
 * results through those shared holders.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.ui.player.PlayerStageHolder;

public final class LessonLaunchTask implements Function0 {

    public final int $action;
    public final PlayerStageHolder $availableVersions;
    public final MutableState $changeProgressVisibility;
    public final androidx.compose.runtime.MutableLongState $changeVisibility;
    public final androidx.compose.runtime.MutableLongState $chapter;
    public final kotlinx.coroutines.CoroutineScope $mode;
    public final MutableState $selectedVersion;
    public final MutableState $fileName;
    public final TaskContent $instance;
    public final MutableState $record;
    public final MutableState $searchKeyword;
    public final MutableState $selectedDate;
    public final MutableState $streamUrl;
    public final MutableState $type;
    public final MutableIntState $url;
    public final MutableState $videoUrl;
    public final MutableState $searchQuery;
    public final MutableState $playerPosition;
    public final MutableState $bufferedPosition;
    public final MutableState $duration;

    public LessonLaunchTask(PlayerStageHolder availableVersions, kotlinx.coroutines.CoroutineScope mode, androidx.compose.runtime.MutableLongState chapter, TaskContent instance, int action, MutableState searchKeyword, MutableState type, MutableState searchQuery, MutableState streamUrl, MutableState fileName, MutableState playerPosition, MutableState bufferedPosition, MutableState duration, MutableState selectedDate, MutableIntState url, MutableState selectedVersion, MutableState changeProgressVisibility, MutableState record, androidx.compose.runtime.MutableLongState changeVisibility, MutableState videoUrl) {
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
    public final Object invoke() {
        // The machine is started synchronously before the job is even created, so it is already
        // started when the job is handed off.
        this.$availableVersions.getMachine().start();
        kotlinx.coroutines.CoroutineScope scope = this.$mode;
        androidx.compose.runtime.MutableLongState chapter = this.$chapter;
        TaskContent instance = this.$instance;
        // Arguments go by position, and this order differs from this class's own constructor
        // order. Many of them are O.p0_2 holders, so a swapped pair would still compile; keep this
        // list aligned with LessonPlaybackJob's constructor. The holder itself is passed as well.
        LessonPlaybackJob job = new LessonPlaybackJob(chapter, instance, this.$action, this.$searchKeyword, this.$type, this.$searchQuery, this.$streamUrl, this.$fileName, this.$playerPosition, this.$bufferedPosition, this.$duration, this.$selectedDate, this.$url, this.$selectedVersion, this.$changeProgressVisibility, this.$availableVersions, this.$record, this.$changeVisibility, this.$videoUrl, null);
        kotlinx.coroutines.BuildersKt.launch$default(scope, null, null, job, 3, null);
        return Unit.INSTANCE;
    }
}
