/*
 * Base for commands, each carrying a trace id and an optional user id; Jackson writes the subclass
 * name into an "@type" property.
 */
package com.fenrolor.cqrs.commands;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.UUID;

@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "@type", use = JsonTypeInfo.Id.NAME)
public abstract class Command {

    private final String traceId;

    private String userId;

    public Command() {
        // The trace id is "comm" plus a UUID with its hyphens removed, so 4 + 32 = 36 characters.
        traceId = "comm" + UUID.randomUUID().toString().replaceAll("-", "");
    }

    public Command(String userId, String traceId) {
        this.userId = userId;
        this.traceId = traceId == null ? "comm" + UUID.randomUUID().toString().replaceAll("-", "") : traceId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getUserId() {
        return userId;
    }
}
