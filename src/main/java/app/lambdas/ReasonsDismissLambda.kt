package app.lambdas

import app.navigation.CredentialsNavigator
import app.text.layout.NavigationHelper
import com.fenrolor.cherry.compose.AnonymousReasonsFragment

class ReasonsDismissLambda(
    private val fragment: AnonymousReasonsFragment,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 pops back and then opens credentials from the fragment's activity. Other
                // kinds only pop back.
                NavigationHelper.findNavController(fragment).popBackStack()
                CredentialsNavigator.openCredentials(fragment.requireActivity(), null, 6)
            }
            else -> NavigationHelper.findNavController(fragment).popBackStack()
        }
    }
}
