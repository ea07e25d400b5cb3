/*
 * Holds the repositories and central data for the cycle notification screen; hasOnboarding starts
 * true until OnboardingCheckCoroutine overwrites it with the settings repository's answer.
 */
package app.altavik

import androidx.lifecycle.ViewModel
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository

class CycleNotificationViewModel(
    centralDataSource: CentralDataSource,
    val settingsRepository: SettingsRepository,
    val userInfoRepository: UserInfoRepository,
) : ViewModel() {
    /**
     * Read once at construction.
     */
    val data = centralDataSource.getData()
    var hasOnboarding: Boolean = true
}
