/*
 * Runs one course-page action chosen by the ordinal of a CoursePage value: log out, open the
 * learning screen at a resolved task, hand a join step to BuildersKt.launch, or present the purchase modal.
 * The five MutableState holders are read here only on the learn path. On the join path they are passed
 * whole into CourseJoinContinuation, so both paths work on the same state objects. Every handled
 * branch returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.ui.course;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.ui.learn.CatalogTasksKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.data.CatalogTask;
import com.gartevio.guoxue.data.CourseCatalog;
import com.gartevio.guoxue.data.CourseDetail;
import com.gartevio.guoxue.data.PlanProgress;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

import kotlinx.coroutines.CoroutineScope;

public final class CourseLaunchAction implements Function0 {
    /**
     * Only this value's ordinal is used; a() reads none of its other properties.
     */
    public final CoursePage $action;
    public final NavActions $navigator;
    public final CourseDetail $course;
    public final CoroutineScope $scope;
    public final Context $context;
    public final boolean $enableAudio;
    public final MutableState $hasClass$delegate;
    public final MutableState $purchaseLabel$delegate;
    /**
     * An optional message, shown as a toast on the learn path when no task id can be found.
     */
    public final MutableState $errorText;
    /**
     * Read in a() as a PlanProgress; its last task id is the first candidate for the learning
     * screen.
     */
    public final MutableState $purchaseItems$delegate;
    public final MutableState $description$delegate;

    public CourseLaunchAction(CoursePage coursePage, NavActions navActions, CourseDetail course, CoroutineScope coroutineScope, Context context, boolean z, MutableState formState, MutableState formState2, MutableState formState3, MutableState formState4, MutableState formState5) {
        this.$action = coursePage;
        this.$navigator = navActions;
        this.$course = course;
        this.$scope = coroutineScope;
        this.$context = context;
        this.$enableAudio = z;
        this.$hasClass$delegate = formState;
        this.$purchaseLabel$delegate = formState2;
        this.$errorText = formState3;
        this.$purchaseItems$delegate = formState4;
        this.$description$delegate = formState5;
    }

    @Override
    public final Object invoke() {
        switch (this.$action.ordinal()) {
            case 0:
                this.$navigator.getOnLogout().invoke();
                break;
            case 1: {
                // Resume at the plan's last task, otherwise start at the catalog's first task.
                PlanProgress progress = (PlanProgress) this.$purchaseItems$delegate.getValue();
                // 0 stands for no task found, and every later step tests against it.
                int taskId = 0;
                if (progress != null) {
                    taskId = progress.getLastTaskId();
                }
                // Example: the progress is null or its last id is 0, and the catalog yields a task
                // with id 12, so Learn(12, planId) is pushed. If the progress has last id 7, the
                // catalog is never read.
                if (taskId == 0) {
                    CourseCatalog catalog = (CourseCatalog) this.$purchaseLabel$delegate.getValue();
                    CatalogTask firstTask;
                    if (catalog != null && (firstTask = (CatalogTask) kotlin.collections.CollectionsKt.firstOrNull(CatalogTasksKt.flatTasks(catalog))) != null) {
                        taskId = firstTask.getId();
                    }
                }
                if (taskId != 0) {
                    this.$navigator.getPush().invoke(new NavDestination.Learn(taskId, this.$course.getPlanId()));
                    break;
                }
                // Reached only when both sources gave 0. The stored message wins over the fixed
                // text, and duration 0 is Toast.LENGTH_SHORT.
                if ((String) this.$errorText.getValue() != null) {
                    Toast.makeText(this.$context, (String) this.$errorText.getValue(), Toast.LENGTH_SHORT).show();
                    break;
                }
                Toast.makeText(this.$context, "该课程暂无课时", Toast.LENGTH_SHORT).show();
                break;
            }
            case 2:
                // The continuation gets the course, the context, the audio flag and all five
                // holders.
                BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CourseJoinContinuation(this.$course, this.$context, this.$enableAudio, this.$hasClass$delegate, this.$purchaseLabel$delegate, this.$errorText, this.$purchaseItems$delegate, this.$description$delegate));
                break;
            case 3:
                this.$navigator.getPresentModal().invoke(new NavDestination.Buy(this.$course.getPlanId(), this.$course.getId()));
                break;
            // Only ordinals 0 to 3 are handled; any other CoursePage value throws here.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
