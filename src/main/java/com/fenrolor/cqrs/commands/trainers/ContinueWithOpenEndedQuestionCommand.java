/*
 * Carries a request to resume a program's open-ended question flow for a user, with a Long
 * timestamp and an optional continueFromId. Unlike the sibling commands, traceId is declared not
 * required here, and continueFromId has no required flag, so JSON may omit both while userId,
 * programId and timestamp stay mandatory. The nested builder mirrors the five constructor
 * parameters and hands them over in the order userId, traceId, programId, timestamp,
 * continueFromId.
 */
package com.fenrolor.cqrs.commands.trainers;


import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;

import lombok.Getter;

@Getter
public class ContinueWithOpenEndedQuestionCommand extends Command {
    private final String programId;
    /**
     * Boxed, so it holds null when a builder never sets it; unboxing it into a long would then
     * throw NullPointerException.
     */
    private final Long timestamp;
    private final String continueFromId;

    @JsonCreator
    public ContinueWithOpenEndedQuestionCommand(
            @JsonProperty(value="userId", required = true) String userId,
            @JsonProperty(value="traceId", required = false) String traceId,
            @JsonProperty(value="programId", required = true) String programId,
            @JsonProperty(value="timestamp", required = true) Long timestamp,
            @JsonPropertyDescription("Action ID of chat message on firebase from which user needs to continue.")
            @JsonProperty(value = "continueFromId") String continueFromId) {
        super(userId, traceId);
        this.programId = programId;
        this.timestamp = timestamp;
        this.continueFromId = continueFromId;
    }

    /**
     * Fills the three fields the JSON side treats as required; traceId and continueFromId remain
     * null unless set on the returned builder.
     */
    public static ContinueWithOpenEndedQuestionCommandBuilder builder(String userId, String programId, Long timestamp) {
        return hiddenBuilder().userId(userId).programId(programId).timestamp(timestamp);
    }

    public static ContinueWithOpenEndedQuestionCommandBuilder hiddenBuilder() {
        return new ContinueWithOpenEndedQuestionCommandBuilder();
    }

    public static class ContinueWithOpenEndedQuestionCommandBuilder {
        private String continueFromId;
        private String programId;
        private Long timestamp;
        private String traceId;
        private String userId;

        public ContinueWithOpenEndedQuestionCommand build() {
            // programId and continueFromId are both Strings, so keeping this argument order in
            // step with the constructor is what stops the two IDs from being swapped without any
            // compile error.
            return new ContinueWithOpenEndedQuestionCommand(userId, traceId, programId, timestamp, continueFromId);
        }

        public ContinueWithOpenEndedQuestionCommandBuilder continueFromId(String continueFromId) {
            this.continueFromId = continueFromId;
            return this;
        }

        public ContinueWithOpenEndedQuestionCommandBuilder programId(String programId) {
            this.programId = programId;
            return this;
        }

        public ContinueWithOpenEndedQuestionCommandBuilder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public String toString() {
            return new StringBuilder("ContinueWithOpenEndedQuestionCommand.ContinueWithOpenEndedQuestionCommandBuilder(userId=")
                    .append(userId).append(", traceId=").append(traceId).append(", programId=").append(programId)
                    .append(", timestamp=").append(timestamp).append(", continueFromId=").append(continueFromId).append(")").toString();
        }

        public ContinueWithOpenEndedQuestionCommandBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public ContinueWithOpenEndedQuestionCommandBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
