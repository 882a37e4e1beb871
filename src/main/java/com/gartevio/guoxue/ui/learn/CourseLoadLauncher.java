/*
 * A no-argument callback that builds a LessonCourseContinuation from the captured course id and
 * five state holders. It passes that continuation, with the captured coroutine scope, to
 * BuildersKt.b. A new continuation is built on every invoke, so nothing is reused between calls.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CourseLoadLauncher implements Function0 {
    public final CoroutineScope scope;
    public final int courseId;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableIntState countState;
    public final MutableState lastState;

    public CourseLoadLauncher(CoroutineScope coroutineScope, int courseId, MutableState firstState, MutableState secondState, MutableState thirdState, MutableIntState countState, MutableState lastState) {
        this.scope = coroutineScope;
        this.courseId = courseId;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.countState = countState;
        this.lastState = lastState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.firstState;
        MutableIntState mutableIntState = this.countState;
        MutableState last = this.lastState;
        // The second argument is always false here, and the trailing null fills the continuation's
        // last slot. The body is the same as LessonLoadLauncher, so the two launchers behave
        // identically for equal inputs.
        LessonCourseContinuation lessonCourseContinuation = new LessonCourseContinuation(this.courseId, false, mutableState, this.secondState, this.thirdState, mutableIntState, last, null);
        BuildersKt.b(this.scope, null, null, lessonCourseContinuation, 3);
        return Unit.INSTANCE;
    }
}
