/*
 * Holds the fixed Compose text slots for the offline-caching dialogs. These cover picking a cache
 * quality, asking about mobile data when caching is limited to Wi-Fi, and starting a batch cache.
 * The RowScope lambdas fill button slots and the plain lambdas fill title or body slots. Titles
 * use 16sp text.
 */
package com.gartevio.guoxue.offline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object OfflineComposables {
    /**
     * Emits nothing, for a slot that must be filled but should stay empty.
     */
    val placeholder:

            @Composable () -> Unit
            = {}

    val cancelButton:

            @Composable RowScope.() -> Unit
            ={
        androidx.compose.material3.Text("取消")
    }

    val qualityTitle:

            @Composable () -> Unit
            ={
        androidx.compose.material3.Text("选择缓存清晰度", fontSize = 16.sp)
    }

    /**
     * This label and wifiButton are the two answers to wifiOnlyNotice: cache over mobile data now,
     * or wait for Wi-Fi.
     */
    val cellularButton:

            @Composable RowScope.() -> Unit
            ={
        androidx.compose.material3.Text("用流量缓存")
    }

    val wifiButton:

            @Composable RowScope.() -> Unit
            ={
        androidx.compose.material3.Text("等 Wi-Fi")
    }

    val cellularInUseText:

            @Composable () -> Unit
            ={
        androidx.compose.material3.Text("正在使用流量", fontSize = 16.sp)
    }

    /**
     * It is the only body text here, and it uses 14sp, smaller than the 16sp titles.
     */
    val wifiOnlyNotice:

            @Composable () -> Unit
            ={
        androidx.compose.material3.Text(
            "已开启「仅 Wi-Fi 下缓存」。现在用流量缓存,还是等连上 Wi-Fi 再自动开始?",
            fontSize = 14.sp
        )
    }

    val startCacheButton:

            @Composable RowScope.() -> Unit
            ={
        androidx.compose.material3.Text("开始缓存")
    }

    /**
     * It has the same text as cancelButton but is a separate instance.
     */
    val cancelCacheButton:

            @Composable RowScope.() -> Unit
            ={
        androidx.compose.material3.Text("取消")
    }

    val batchCacheText:

            @Composable () -> Unit
            ={
        androidx.compose.material3.Text("批量缓存(标清)", fontSize = 16.sp)
    }
}
