/*
 * Command to update the Firestore document at path to with the given payload. Two static builder
 * overloads preset the path, payload and async flag, and one of them also presets the user id.
 * Every instance, whether from JSON or the builder, ends in the one constructor, which passes all
 * values to AbstractFirestoreCommand unchanged.
 */
package com.fenrolor.cqrs.commands.hermes.firestore;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class UpdateFirestoreDocument extends AbstractFirestoreCommand {


    /**
     * @param to            document path
     * @param executeAsync  true if document have to be updated in async mode
     */
    public static UpdateFirestoreDocumentBuilder builder(final String to, final Map<String, Object> payload, Boolean executeAsync) {
        // Leaves userId null; use the four-argument overload to record which user made the change.
        return hiddenBuilder().to(to).payload(payload).executeAsync(executeAsync);
    }

    /**
     * @param to            document path
     * @param userId        id of user who performs change
     * @param executeAsync  true if document have to be updated in async mode
     */
    public static UpdateFirestoreDocumentBuilder builder(final String userId, final String to, final Map<String, Object> payload, Boolean executeAsync) {
        // userId comes before to, and both are Strings, so a call with the two swapped still
        // compiles.
        return hiddenBuilder().userId(userId).to(to).payload(payload).executeAsync(executeAsync);
    }

    /**
     * to and payload are marked required for JSON, while userId and executeAsync may be missing
     * and arrive as null. Unlike DeleteFirestoreDocument, this constructor does not replace a null
     * payload.
     */
    @JsonCreator
    public UpdateFirestoreDocument(@JsonProperty(required = true, value = "to") final String to,
                                   @JsonProperty(required = true, value = "payload") final Map<String, Object> payload,
                                   @JsonProperty(value = "userId") final String userId,
                                   @JsonProperty(value = "executeAsync") final Boolean executeAsync) {
        super(to, payload, userId, executeAsync);
    }

    public static UpdateFirestoreDocumentBuilder hiddenBuilder() {
        return new UpdateFirestoreDocumentBuilder();
    }

    public static class UpdateFirestoreDocumentBuilder {
        private String to;
        private Map<String, Object> payload;
        private String userId;
        private Boolean executeAsync;

        public UpdateFirestoreDocumentBuilder executeAsync(Boolean executeAsync) {
            this.executeAsync = executeAsync;
            return this;
        }

        public UpdateFirestoreDocumentBuilder payload(Map<String, Object> payload) {
            this.payload = payload;
            return this;
        }

        public UpdateFirestoreDocumentBuilder to(String to) {
            this.to = to;
            return this;
        }

        public String toString() {
            return "UpdateFirestoreDocument.UpdateFirestoreDocumentBuilder(to=" + this.to + ", payload=" + this.payload + ", userId=" + this.userId + ", executeAsync=" + this.executeAsync + ")";
        }

        public UpdateFirestoreDocumentBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * No checks are made, so a payload or path never set on the builder reaches the command as
         * null.
         */
        public UpdateFirestoreDocument build() {
            return new UpdateFirestoreDocument(this.to, this.payload, this.userId, this.executeAsync);
        }
    }
}
