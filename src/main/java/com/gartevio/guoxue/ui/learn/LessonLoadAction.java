/*
 * Starts saving a pencil note. It marks the saving state true, collects a snapshot of each stroke
 * list, and builds a PencilNoteSaveJob from those values, the bitmap, the scale, onSave and the
 * two output states. It then hands that job to BuildersKt.launch together with the captured coroutine
 * scope. The output and extra states go to the job, not back to this class.
 */
package com.gartevio.guoxue.ui.learn;

import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.ListIterator;

public final class LessonLoadAction implements Function0 {
    public final Bitmap bitmap;
    public final Function2 onSave;
    public final SnapshotStateList strokes;
    public final CoroutineScope scope;
    public final MutableState savingState;
    public final MutableState outputState;
    public final MutableState extraState;
    public final float scale;

    public LessonLoadAction(SnapshotStateList strokes, CoroutineScope coroutineScope, MutableState savingState, Function2 onSave, Bitmap bitmap, float scale, MutableState outputState, MutableState extraState) {
        this.strokes = strokes;
        this.scope = coroutineScope;
        this.savingState = savingState;
        this.onSave = onSave;
        this.bitmap = bitmap;
        this.scale = scale;
        this.outputState = outputState;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke() {
        // The flag is set before the strokes are read and the job is built, so the saving state
        // turns true as soon as the action runs.
        this.savingState.setValue(Boolean.TRUE);
        SnapshotStateList strokeList = this.strokes;
        // Presizes the list to the stroke count; the helper's default of 10 applies only when the
        // size of the source is unknown.
        int capacity = CollectionsKt.collectionSizeOrDefault(strokeList, 10);
        ArrayList arrayList = new ArrayList(capacity);
        ListIterator it = strokeList.listIterator();
        while (it.hasNext()) {
            // Each stroke entry is itself a SnapshotStateList; its snapshot list, read through
            // toList(), is added to the plain ArrayList in stroke order.
            arrayList.add(((SnapshotStateList) it.next()).toList());
        }
        PencilNoteSaveJob pencilNoteSaveJob = new PencilNoteSaveJob(this.onSave, this.bitmap, arrayList, this.scale, this.outputState, this.extraState, null);
        CoroutineScope coroutineScope = this.scope;
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, pencilNoteSaveJob);
        return Unit.INSTANCE;
    }
}
