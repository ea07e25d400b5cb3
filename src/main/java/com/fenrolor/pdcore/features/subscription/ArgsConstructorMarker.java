/*
 * Empty abstract type that SubscriptionActivityArgs takes as an extra constructor parameter.
 */
package com.fenrolor.pdcore.features.subscription;

public abstract class ArgsConstructorMarker {
}
