/*
 * Abstract base command holding a recipient and message text, both checked for null in the
 * constructor, which Jackson fills from the JSON properties "to" and "text" and subclasses reach
 * through super.
 */
package com.fenrolor.cqrs.commands.hermes;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.google.common.base.Preconditions;

public abstract class SendMessage extends Command {
    private final String to;
    private final String text;

    @JsonCreator
    public SendMessage(@JsonProperty(required = true, value = "to") String to,
                       @JsonProperty(required = true, value = "text") String text) {
        // Guava's checkNotNull throws NullPointerException with this message, so a null recipient
        // or text stops construction, whether it comes from JSON or from a subclass builder.
        Preconditions.checkNotNull(to, "Field 'to' must be provided");
        Preconditions.checkNotNull(text, "Field 'text' must be provided");
        this.to = to;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getTo() {
        return to;
    }

    @Override
    public String toString() {
        return "SendMessage(to=" + getTo() + ", text=" + getText() + ")";
    }
}
