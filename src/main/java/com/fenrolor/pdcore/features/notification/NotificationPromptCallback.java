package com.fenrolor.pdcore.features.notification;

import timber.log.Timber;

// Runs what the helper's permission-result callbacks do: log the result, then call onFinishListener.
public final class NotificationPromptCallback implements f.b_2 {
    public final int action;
    public final NotificationPromptHelper helper;

    public NotificationPromptCallback(NotificationPromptHelper notificationPromptHelper, int action) {
        this.action = action;
        this.helper = notificationPromptHelper;
    }

    @Override
    public final void e(Object obj) {
        // Action 0 and every other value, negatives included, run the same steps, as the
        // helper's activity and fragment callbacks do.
        int action = this.action;
        NotificationPromptHelper notificationPromptHelper = this.helper;
        // The result must be a non-null Boolean; null fails on unboxing and any other type fails
        // on the cast.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (action) {
            case 0:
                Timber.d("Notification permission granted: " + booleanValue, new Object[0]);
                if (notificationPromptHelper.getOnFinishListener() != null) {
                    notificationPromptHelper.getOnFinishListener().invoke();
                }
                return;
            default:
                Timber.d("Notification permission granted: " + booleanValue, new Object[0]);
                if (notificationPromptHelper.getOnFinishListener() != null) {
                    notificationPromptHelper.getOnFinishListener().invoke();
                }
                return;
        }
    }
}
