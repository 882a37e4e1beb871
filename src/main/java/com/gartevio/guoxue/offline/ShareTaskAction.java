/*
 * Runs one of three captured actions, picked by state, each time a() is called. Mode 0 builds a
 * CacheSelectedEpisodes from a list, a context and a meta, and launches it in the scope.
 * Mode 1 closes a dialog by writing FALSE to a holder, then shares a ShareData target under a
 * title. Mode 2 is the only mode the typed constructor creates, and it deletes a note by id
 * through NoteDeleter. The fields are untyped and their meaning changes per mode, so each case
 * casts them to what it needs.
 */
package com.gartevio.guoxue.offline;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.gartevio.guoxue.data.RecordNote;
import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.share.ShareData;
import com.gartevio.guoxue.share.ShareUrls;
import com.gartevio.guoxue.ui.paipan.NoteDeleterKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;

public final class ShareTaskAction implements Function0 {
    // Selects which of the actions invoke() runs.
    public final int state;
    public final Object $data;
    public final Object $scope;
    public final Object $showShareDialog$delegate;
    public final Object $context;

    public ShareTaskAction(RecordNote $data, CoroutineScope $scope, MutableState $showShareDialog$delegate, Context $context) {
        this.state = 2;
        this.$data = $data;
        this.$scope = $scope;
        this.$showShareDialog$delegate = $showShareDialog$delegate;
        this.$context = $context;
    }

    /**
     * Generic constructor used for the other modes; the objects passed must have the runtime types
     * that mode casts to, or a() throws ClassCastException.
     */
    public ShareTaskAction(Object $scope, Object $data, Object $context, Object $showShareDialog$delegate, int state) {
        this.state = state;
        this.$scope = $scope;
        this.$data = $data;
        this.$context = $context;
        this.$showShareDialog$delegate = $showShareDialog$delegate;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            case 0:
                {
                    CacheSelectedEpisodes batch = new CacheSelectedEpisodes((ArrayList) this.$data, (Context) this.$context, (OfflineEngine.OfflineMeta) this.$showShareDialog$delegate);
                    BuildersKt.launch((CoroutineScope) this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, batch);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ((MutableState) this.$data).setValue(Boolean.FALSE);
                    ShareData target = (ShareData) this.$scope;
                    // A null target shares nothing; the dialog has still been closed above.
                    if (target != null) {
                        ShareUrls shareUrls = ShareUrls.INSTANCE;
                        String title = (String) this.$context;
                        // A blank custom title falls back to the item's own title.
                        shareUrls.share(kotlin.text.StringsKt.isBlank(title) ? ((TaskContent) this.$showShareDialog$delegate).getTitle() : title, target, "");
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // A note without an id is skipped silently: no deleter is built and no message
                    // is shown.
                    Integer id = ((RecordNote) this.$data).getId();
                    if (id != null) {
                        int i = id.intValue();
                        MutableState notes = (MutableState) this.$showShareDialog$delegate;
                        Context context = (Context) this.$context;
                        BuildersKt.launch((CoroutineScope) this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> NoteDeleterKt.NoteDeleter(i, notes, context, completion));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
