package com.fenrolor.pdcore.features.notification;

// Routes a permission result to one of the helper's callbacks, chosen by action.
public final class NotificationPromptCallback implements f.b_2 {
    public final int action;
    public final NotificationPromptHelper helper;

    public NotificationPromptCallback(NotificationPromptHelper notificationPromptHelper, int action) {
        this.action = action;
        this.helper = notificationPromptHelper;
    }

    @Override
    public final void e(Object obj) {
        // Only action 0 runs lambda$2; every other value, negatives included, falls through to
        // lambda$3.
        int action = this.action;
        NotificationPromptHelper notificationPromptHelper = this.helper;
        // The result must be a non-null Boolean; null fails on unboxing and any other type fails
        // on the cast.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (action) {
            case 0:
                NotificationPromptHelper.onPermissionGranted$lambda$2(notificationPromptHelper, booleanValue);
                return;
            default:
                NotificationPromptHelper.onPermissionGranted$lambda$3(notificationPromptHelper, booleanValue);
                return;
        }
    }
}
