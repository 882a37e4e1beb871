/*
 * isComplete is true only when all three timings are set and cycleSec is positive.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.WatermarkConfig

object ReplayValidator {
    @JvmStatic
    fun isComplete(config: WatermarkConfig): Boolean =
        config.firstDelaySec != null && config.cycleSec != null && config.showSec != null && config.cycleSec!! > 0
}
