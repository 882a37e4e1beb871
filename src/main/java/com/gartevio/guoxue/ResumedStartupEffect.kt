/*
 * Checks for a pending payment each time the lifecycle owner reaches RESUMED, and reports messages
 * through a long toast.
 */
package com.gartevio.guoxue

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.gartevio.guoxue.pay.PendingPayChecker

object ResumedStartupEffect {

    private object PaymentCheckTask {
        suspend fun run(ctx: Context) {
            PendingPayChecker.checkPendingPayment(
                ctx,
                ToastCallback(ctx, kind = 0),
            )
        }
    }

    suspend fun run(
        lifecycleOwner: LifecycleOwner,
        ctx: Context
    ) {
        // repeatOnLifecycle suspends until the owner is destroyed, so the check reruns on every
        // resume rather than only once.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            PaymentCheckTask.run(ctx)
        }
    }
}
