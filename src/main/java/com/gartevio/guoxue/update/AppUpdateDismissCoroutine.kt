/*
 * Publishes whether the update prompt shows for a pending version.
 */
package com.gartevio.guoxue.update

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AppVersionData

suspend fun AppUpdateDismissCoroutine(
        latest: MutableState<AppVersionData?>,
        dismissed: MutableState<Boolean>
) {
    // forceUpdate == 1 overrides any dismissal.
    val showing = latest.value != null && (!dismissed.value || (latest.value?.forceUpdate == 1))
    UpdateState.setShowing(showing)
}
