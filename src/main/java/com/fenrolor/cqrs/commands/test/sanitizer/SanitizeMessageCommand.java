/*
 * Carries a message to be sanitized as an immutable command, tagged with the user and trace
 * identifiers that the Command superclass holds. Instances come either from Jackson, which binds
 * the three JSON properties by name through the annotated constructor, or from the nested builder,
 * whose build() passes its fields straight to that same constructor. The builder path skips
 * Jackson's required checks, so a field that was never set simply arrives as null.
 */
package com.fenrolor.cqrs.commands.test.sanitizer;


import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class SanitizeMessageCommand extends Command {
    private final String message;

    @JsonCreator
    public SanitizeMessageCommand(
            @JsonProperty(value="userId", required = true) String userId,
            @JsonProperty(value="traceId", required = true) String traceId,
            @JsonProperty(value="message", required = true) String message) {
        super(userId, traceId);
        this.message = message;
    }

    /**
     * Prefills userId and message; traceId stays null until traceId() is called on the returned
     * builder.
     */
    public static SanitizeMessageCommandBuilder builder(String userId, String message) {
        return hiddenBuilder().userId(userId).message(message);
    }

    public static SanitizeMessageCommandBuilder hiddenBuilder() {
        return new SanitizeMessageCommandBuilder();
    }

    public static class SanitizeMessageCommandBuilder {
        private String message;
        private String traceId;
        private String userId;

        public SanitizeMessageCommand build() {
            return new SanitizeMessageCommand(userId, traceId, message);
        }

        public SanitizeMessageCommandBuilder message(String message) {
            this.message = message;
            return this;
        }

        @Override
        public String toString() {
            // Null fields are appended as the text null, so builder("u1", "hi").toString() gives
            // SanitizeMessageCommand.SanitizeMessageCommandBuilder(userId=u1, traceId=null,
            // message=hi).
            return new StringBuilder("SanitizeMessageCommand.SanitizeMessageCommandBuilder(userId=")
                    .append(userId).append(", traceId=").append(traceId).append(", message=").append(message).append(")").toString();
        }

        public SanitizeMessageCommandBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public SanitizeMessageCommandBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
