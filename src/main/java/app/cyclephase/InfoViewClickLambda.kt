/*
 * Forwards an info-view click to the view's onInfoViewClicked as it stands at call time, doing
 * nothing when that is null.
 */
package app.cyclephase

class InfoViewClickLambda(private val view: CyclePhaseView) : (CycleAlertType, Boolean) -> Unit {
    override fun invoke(type: CycleAlertType, action: Boolean) {
        view.onInfoViewClicked?.invoke(type, action)
    }
}
