/*
 * Exposes the helper's reportFullyDrawn as a plain () -> Unit.
 */
package activity

import androidx.activity.ComponentActivity

class ReportFullyDrawnAction(val activity: ComponentActivity) : () -> Unit {

    override fun invoke() {
        activity.reportFullyDrawn()
    }
}
