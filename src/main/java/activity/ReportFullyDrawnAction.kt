/*
 * Exposes the helper's reportFullyDrawn as a plain () -> Unit.
 */
package activity

class ReportFullyDrawnAction(val activity: LifecycleHelper) : () -> Unit {

    override fun invoke() {
        activity.reportFullyDrawn()
    }
}
