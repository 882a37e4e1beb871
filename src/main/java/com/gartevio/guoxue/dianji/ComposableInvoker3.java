/*
 * Defers a call to one of three functions until e(obj, obj2) is invoked, with caseId picking
 * which. Each call passes four stored objects, the O.k_2 obj, and O.u_2.d of flags with its lowest
 * bit set. The fields are reused across cases with different types: owner is a NoteRecord, an
 * ExpiryReminder.ExpiryText or a String, and items is a DianjiRepository, a callback or a List.
 * Every branch returns M3.r_2.a.
 */
package com.gartevio.guoxue.dianji;

import com.gartevio.guoxue.expiry.ExpiryReminder;
import com.gartevio.guoxue.expiry.ExpiryRemindGateKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreen2;
import java.util.List;

public final class ComposableInvoker3 implements Z3.p_2 {
    public final int caseId;
    public final int flags;
    public final Object label;
    public final Object owner;
    public final M3.c_2 handler;
    public final Object items;

    /**
     * Fixes caseId to 1 and stores the three callbacks in label, handler and items, the same order
     * in which case 1 passes them on.
     */
    public ComposableInvoker3(ExpiryReminder.ExpiryText expiryText, Z3.a_2 actionCallback, Z3.a_2 actionCallback2, Z3.a_2 actionCallback3, int i4) {
        this.caseId = 1;
        this.owner = expiryText;
        this.label = actionCallback;
        this.handler = actionCallback2;
        this.items = actionCallback3;
        this.flags = i4;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer;
        // Only 0 and 1 have their own branch. Any other id, such as 2, calls
        // PaipanScreen2.chipSelector, where handler must be a Z3.l_2 rather than a Z3.a_2.
        switch (this.caseId) {
            case 0: {
                composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags = O.u_2.d(this.flags | 1);
                // items is passed second and label before handler, so the general constructor's
                // order (owner, items, label, handler) lines up only for owner and items.
                DianjiReadPartsKt.DjNoteSheet(
                        (NoteRecord) this.owner,
                        (DianjiRepository) this.items,
                        (Z3.a_2) this.label,
                        (Z3.a_2) this.handler,
                        composer,
                        changedFlags
                );
                return M3.r_2.a;
            }
            case 1: {
                composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = O.u_2.d(this.flags | 1);
                ExpiryRemindGateKt.expiryReminderDialog(
                        (ExpiryReminder.ExpiryText) this.owner,
                        (Z3.a_2) this.label,
                        (Z3.a_2) this.handler,
                        (Z3.a_2) this.items,
                        composer,
                        changedFlags2
                );
                return M3.r_2.a;
            }
            default: {
                composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags = O.u_2.d(this.flags | 1);
                PaipanScreen2.chipSelector(
                        (String) this.owner,
                        (List) this.items,
                        (String) this.label,
                        (Z3.l_2) this.handler,
                        composer,
                        changedFlags
                );
                return M3.r_2.a;
            }
        }
    }

    /**
     * General form: caseId picks the branch, and the caller must supply values whose types match
     * that branch's casts.
     */
    public ComposableInvoker3(Object owner, Object items, Object label, M3.c_2 handler, int flags, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.items = items;
        this.label = label;
        this.handler = handler;
        this.flags = flags;
    }
}
