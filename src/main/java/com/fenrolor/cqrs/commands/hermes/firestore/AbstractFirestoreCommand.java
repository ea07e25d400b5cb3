/*
 * Base class for commands aimed at one Firestore document path (to). Each carries a payload map
 * and an optional async flag, and the subclasses add Jackson creators and builders on top.
 */
package com.fenrolor.cqrs.commands.hermes.firestore;

import com.fenrolor.cqrs.commands.Command;

import java.util.Map;

public abstract class AbstractFirestoreCommand extends Command {
    private final String to;
    private final Map<String, Object> payload;
    /**
     * The flag is boxed, so it is null when JSON omits it or a builder never sets it.
     */
    private final Boolean executeAsync;

    public AbstractFirestoreCommand(String to, Map<String, Object> payload, String userId, Boolean executeAsync) {
        // Command receives null as its second argument here.
        // DeleteFirestoreDocumentPropertyCommand passes its traceId in that same slot.
        super(userId, null);
        this.to = to;
        this.payload = payload;
        this.executeAsync = executeAsync;
    }

    public Boolean getExecuteAsync() {
        return executeAsync;
    }

    public Map<String, Object> getPayload() {
        return payload;
    }

    public String getTo() {
        return to;
    }

    public String toString() {
        return "AbstractFirestoreCommand(payload=" + this.getPayload() + ", to=" + this.getTo() + ", executeAsync=" + this.getExecuteAsync() + ")";
    }
}
