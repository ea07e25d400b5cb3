package com.fenrolor.cqrs.commands.subscriptions;

/**
 * The store a subscription receipt comes from.
 */
public enum Platform {
    ANDROID
}
