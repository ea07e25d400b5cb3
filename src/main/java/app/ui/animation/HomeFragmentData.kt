/*
 * Holds the home screen's categories, subscription state, user name and flow type.
 */
package app.ui.animation

import com.fenrolor.content.data.models.UserFlowType

data class HomeFragmentData(
    val categories: List<*>?,
    val isSubscribed: Boolean,
    val username: String,
    val userFlowType: UserFlowType?,
)
