/*
 * Holds reusable Compose slot lambdas for a membership prompt: two RowScope button labels and a
 * body text urging SVIP activation.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PaipanComposables2 {
    val OpenMembershipButton: @Composable RowScope.() -> Unit = {
        Text("去开通")
    }

    val AcknowledgeButton: @Composable RowScope.() -> Unit = {
        Text("知道了")
    }

    val SvipHintText: @Composable () -> Unit = {
        Text("开通 SVIP 即可解锁全部排盘权益")
    }
}
