/*
 * Holds a single shared PolicyHolder, created once at class load by ComposeUtils.holderOf from
 * DefaultsSource.INSTANCE.
 */
package app.data;

import runtime.ComposeUtils;

import state.PolicyHolder;

public abstract class Defaults {
    public static final PolicyHolder defaultInstance = ComposeUtils.holderOf(DefaultsSource.INSTANCE);
}
