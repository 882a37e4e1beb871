/*
 * Sets the activity's picture-in-picture params so that auto-enter follows the current eligibility
 * flag, only on API 31 (S) and later, where setAutoEnterEnabled exists.
 */
package com.gartevio.guoxue

import android.app.Activity
import android.app.PictureInPictureParams
import android.os.Build
import androidx.compose.runtime.State

object PipAutoEnterEffect {
    suspend fun run(activity: Activity?, pipAutoEnterEligible: State<Boolean>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            activity ?: return
            // Any exception from setPictureInPictureParams is swallowed here, so this effect never
            // fails.
            runCatching {
                activity.setPictureInPictureParams(
                    PictureInPictureParams.Builder()
                        .setAutoEnterEnabled(pipAutoEnterEligible.value)
                        .build(),
                )
            }
        }
    }
}
