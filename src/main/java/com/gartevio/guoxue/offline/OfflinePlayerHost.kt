/*
 * Renders a back button whose click first ends batch mode and clears the selection, then calls
 * onBack, so leaving happens only after that state is reset.
 */
package com.gartevio.guoxue.offline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** 一个按钮：点击时交由 [selection] 与 [onBack] 处理。 */
class OfflinePlayerHost(
    private val selection: OfflineSelectionState,
    private val onBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        androidx.compose.material3.Button(
            onClick = remember(selection, onBack) {
                {
                    selection.batch = null
                    selection.clear()
                    onBack()
                }
            },
        ) { androidx.compose.material3.Text("返回") }
    }
}
