/*
 * Replaces a missing notification settings object with UserInfoNotificationSettings(null, null),
 * so callers always receive an instance.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.UserInfoNotificationSettings

internal object NotificationSettingsDefaulter :
    (UserInfoNotificationSettings?) -> UserInfoNotificationSettings {

    override fun invoke(notificationSettings: UserInfoNotificationSettings?) =
        notificationSettings ?: UserInfoNotificationSettings(null, null)
}
