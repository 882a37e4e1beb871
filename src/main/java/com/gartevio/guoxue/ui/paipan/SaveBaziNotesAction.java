/*
 * Handles a save tap for a bazi note: the note read from its holder is always stored through
 * BaziNotesStore and the focused flag is set before the login check, so the local copy exists
 * whichever branch runs. Signed-out users only get a short toast, while signed-in users get a
 * progress toast and a NoteSaveContinuation is handed to k4.e_2.b together with the stored scope.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.data.BaziNote;
import com.gartevio.guoxue.data.BaziNotesStore;
import com.gartevio.guoxue.data.BaziParams;

public final class SaveBaziNotesAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final MutableState $note$delegate;
    public final MutableState $focused$delegate;
    public final MutableState $loggedIn$delegate;
    public final Context $context;
    public final BaziContent $notesRepository;
    public final BaziParams $notesLocalCache;
    public final MutableState $gender$delegate;
    public final MutableState $province$delegate;
    public final MutableState $city$delegate;

    /**
     * All ten references are stored unchanged; the holders are kept rather than their values, so
     * a() reads the note and the login flag at tap time, not at construction.
     */
    public SaveBaziNotesAction(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState $note$delegate, MutableState $focused$delegate, MutableState $loggedIn$delegate, Context context, BaziContent baziContent, BaziParams baziParams, MutableState $gender$delegate, MutableState $province$delegate, MutableState $city$delegate) {
        this.$scope = coroutineScope;
        this.$note$delegate = $note$delegate;
        this.$focused$delegate = $focused$delegate;
        this.$loggedIn$delegate = $loggedIn$delegate;
        this.$context = context;
        this.$notesRepository = baziContent;
        this.$notesLocalCache = baziParams;
        this.$gender$delegate = $gender$delegate;
        this.$province$delegate = $province$delegate;
        this.$city$delegate = $city$delegate;
    }

    @Override
    public final Object invoke() {
        BaziNotesStore baziNotesStore = BaziNotesStore.INSTANCE;
        BaziNote note = (BaziNote) this.$note$delegate.getValue();
        baziNotesStore.getClass();
        // Runs before any branch, so the note goes to BaziNotesStore whether or not the user is
        // signed in.
        BaziNotesStore.saveNote(note);
        BaziNotesSectionKt.setFocused(this.$focused$delegate, true);
        // Without a login the note stays on the device only; otherwise it is synced in the background.
        if (!((Boolean) this.$loggedIn$delegate.getValue())) {
            Toast.makeText(this.$context, "已保存到本机(未登录,未同步)", 0).show();
        } else {
            Toast.makeText(this.$context, "保存中…", 0).show();
            BaziContent baziContent = this.$notesRepository;
            BaziParams baziParams = this.$notesLocalCache;
            MutableState noteState = this.$note$delegate;
            MutableState genderState = this.$gender$delegate;
            MutableState provinceState = this.$province$delegate;
            MutableState cityState = this.$city$delegate;
            Context context = this.$context;
            // The continuation receives the holders themselves, so it sees whatever note, gender,
            // province and city they hold when it runs rather than values read here; the final
            // argument is null.
            BaziNotesSectionKt.NoteSaveContinuation continuation = new BaziNotesSectionKt.NoteSaveContinuation(baziContent, baziParams, noteState, genderState, provinceState, cityState, context, null);
            kotlinx.coroutines.BuildersKt.launch$default(this.$scope, null, null, continuation, 3, null);
        }
        return Unit.INSTANCE;
    }
}
