/*
 * Defers a call to one of three functions until e(obj, obj2) is invoked, with caseId picking
 * which. Each call passes four stored objects, the O.k_2 obj, and O.u_2.d of flags with its lowest
 * bit set. The fields are reused across cases with different types: owner is a NoteRecord, an
 * ExpiryReminder.ExpiryText or a String, and items is a DianjiRepository, a callback or a List.
 * Every branch returns M3.r_2.a.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.expiry.ExpiryReminder;
import com.gartevio.guoxue.expiry.ExpiryRemindGateKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreen2;
import java.util.List;

public final class ComposableInvoker3 implements Function2 {
    public final int caseId;
    public final int flags;
    public final Object label;
    public final Object owner;
    public final kotlin.Function handler;
    public final Object items;

    /**
     * Fixes caseId to 1 and stores the three callbacks in label, handler and items, the same order
     * in which case 1 passes them on.
     */
    public ComposableInvoker3(ExpiryReminder.ExpiryText expiryText, Function0 actionCallback, Function0 actionCallback2, Function0 actionCallback3, int i4) {
        this.caseId = 1;
        this.owner = expiryText;
        this.label = actionCallback;
        this.handler = actionCallback2;
        this.items = actionCallback3;
        this.flags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        // Only 0 and 1 have their own branch. Any other id, such as 2, calls
        // PaipanScreen2.chipSelector, where handler must be a Z3.l_2 rather than a Z3.a_2.
        switch (this.caseId) {
            case 0: {
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // items is passed second and label before handler, so the general constructor's
                // order (owner, items, label, handler) lines up only for owner and items.
                DianjiReadPartsKt.DjNoteSheet(
                        (NoteRecord) this.owner,
                        (DianjiRepository) this.items,
                        (Function0) this.label,
                        (Function0) this.handler,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            case 1: {
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ExpiryRemindGateKt.expiryReminderDialog(
                        (ExpiryReminder.ExpiryText) this.owner,
                        (Function0) this.label,
                        (Function0) this.handler,
                        (Function0) this.items,
                        composer,
                        changedFlags2
                );
                return Unit.INSTANCE;
            }
            default: {
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PaipanScreen2.chipSelector(
                        (String) this.owner,
                        (List) this.items,
                        (String) this.label,
                        (Function1) this.handler,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General form: caseId picks the branch, and the caller must supply values whose types match
     * that branch's casts.
     */
    public ComposableInvoker3(Object owner, Object items, Object label, kotlin.Function handler, int flags, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.items = items;
        this.label = label;
        this.handler = handler;
        this.flags = flags;
    }
}
