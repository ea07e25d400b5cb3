package com.fenrolor.cqrs.commands.hermes.push;

/**
 * Marker type that tells the builder constructor of {@link SendPushToUser} apart
 */
public abstract class SendPushToUserMarker {
}
