package application;

/**
 * The application a push or FCM token belongs to; SendFcmToUserCommand defaults to BB.
 */
public enum ApplicationName {
    BB
}
