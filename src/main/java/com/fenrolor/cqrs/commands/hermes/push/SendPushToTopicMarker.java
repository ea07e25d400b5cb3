package com.fenrolor.cqrs.commands.hermes.push;

/**
 * Marker type that tells the builder constructor of {@link SendPushToTopic} apart
 */
public abstract class SendPushToTopicMarker {
}
