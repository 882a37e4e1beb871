/*
 * A no-argument callback that builds a LessonCourseContinuation from the captured course id and
 * five state holders. It hands that continuation, together with the captured coroutine scope, to
 * BuildersKt.b. Every invoke builds a fresh continuation, so repeated calls each hand over a
 * separate one.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LessonLoadLauncher implements Function0 {
    public final CoroutineScope scope;
    public final int courseId;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableIntState countState;
    public final MutableState lastState;

    public LessonLoadLauncher(CoroutineScope coroutineScope, int courseId, MutableState firstState, MutableState secondState, MutableState thirdState, MutableIntState countState, MutableState lastState) {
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
        // The false argument is fixed here, so this launcher never passes true; the trailing null
        // fills the last constructor slot. The body matches CourseLoadLauncher line for line.
        LessonCourseContinuation lessonCourseContinuation = new LessonCourseContinuation(this.courseId, false, mutableState, this.secondState, this.thirdState, mutableIntState, last, null);
        BuildersKt.b(this.scope, null, null, lessonCourseContinuation, 3);
        return Unit.INSTANCE;
    }
}
