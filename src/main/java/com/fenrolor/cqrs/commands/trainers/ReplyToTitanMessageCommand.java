/*
 * Carries a user's chat reply within a program: its text, a Long timestamp, the ID of the message
 * it replies to and a message ID. userId, traceId, programId, timestamp and text are required in
 * JSON, while repliedToId and messageId carry no required flag and may be absent. Code can instead
 * use builder(), which sets the five values a typical reply needs, then add repliedToId when
 * answering a specific message. Lombok @ToString prints only the five fields declared here, not
 * the ones held by Command.
 */
package com.fenrolor.cqrs.commands.trainers;


import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class ReplyToTitanMessageCommand extends Command {
    private final String programId;
    private final String repliedToId;
    /**
     * Boxed Long, so it is null whenever a builder leaves it unset.
     */
    private final Long timestamp;
    private final String text;
    private final String messageId;

    @JsonCreator
    public ReplyToTitanMessageCommand(
            @JsonProperty(value = "userId", required = true) String userId,
            @JsonProperty(value = "traceId", required = true) String traceId,
            @JsonProperty(value = "programId", required = true) String programId,
            @JsonProperty(value = "timestamp", required = true) Long timestamp,
            @JsonProperty(value = "text", required = true) String text,
            @JsonProperty(value = "repliedToId")
            @JsonPropertyDescription("Action ID of chat message on firebase that the user replied to.") String repliedToId,
            @JsonProperty(value = "messageId")
            @JsonPropertyDescription("Client generated firebase message ID.") String messageId
    ) {
        super(userId, traceId);
        this.programId = programId;
        this.timestamp = timestamp;
        this.text = text;
        this.repliedToId = repliedToId;
        this.messageId = messageId;
    }

    /**
     * Unlike the JSON side, this entry point takes messageId but not traceId, so a reply built
     * here has a client message ID and a null traceId unless traceId() is called.
     */
    public static ReplyToTitanMessageCommandBuilder builder(
            String userId, String programId, Long timestamp, String text, String messageId
    ) {
        return hiddenBuilder()
                .userId(userId)
                .programId(programId)
                .timestamp(timestamp)
                .text(text)
                .messageId(messageId);
    }

    public static ReplyToTitanMessageCommandBuilder hiddenBuilder() {
        return new ReplyToTitanMessageCommandBuilder();
    }

    public static class ReplyToTitanMessageCommandBuilder {
        private String messageId;
        private String programId;
        private String repliedToId;
        private String text;
        private Long timestamp;
        private String traceId;
        private String userId;

        public ReplyToTitanMessageCommand build() {
            // The constructor expects text before repliedToId and messageId, all Strings, so this
            // order must match the parameter list exactly or values would land in the wrong fields
            // unnoticed.
            return new ReplyToTitanMessageCommand(userId, traceId, programId, timestamp, text, repliedToId, messageId);
        }

        public ReplyToTitanMessageCommandBuilder messageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public ReplyToTitanMessageCommandBuilder programId(String programId) {
            this.programId = programId;
            return this;
        }

        public ReplyToTitanMessageCommandBuilder repliedToId(String repliedToId) {
            this.repliedToId = repliedToId;
            return this;
        }

        public ReplyToTitanMessageCommandBuilder text(String text) {
            this.text = text;
            return this;
        }

        public ReplyToTitanMessageCommandBuilder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public String toString() {
            // Builder output lists all seven fields in constructor order, for example userId=u1,
            // traceId=null, programId=p1, timestamp=5, text=hi, repliedToId=null, messageId=m1
            // after builder("u1", "p1", 5L, "hi", "m1").
            return new StringBuilder("ReplyToTitanMessageCommand.ReplyToTitanMessageCommandBuilder(userId=")
                    .append(userId).append(", traceId=").append(traceId).append(", programId=").append(programId)
                    .append(", timestamp=").append(timestamp).append(", text=").append(text).append(", repliedToId=")
                    .append(repliedToId).append(", messageId=").append(messageId).append(")").toString();
        }

        public ReplyToTitanMessageCommandBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public ReplyToTitanMessageCommandBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
