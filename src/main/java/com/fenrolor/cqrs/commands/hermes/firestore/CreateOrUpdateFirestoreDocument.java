/*
 * Command carrying a target path, a payload, a user id and an async flag. Jackson can create it
 * from JSON, or code can build it with the nested builder. Both routes end in the single
 * constructor, which hands every value to AbstractFirestoreCommand unchanged.
 */
package com.fenrolor.cqrs.commands.hermes.firestore;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class CreateOrUpdateFirestoreDocument extends AbstractFirestoreCommand {
    /**
     * Jackson matches JSON fields to these parameters by name. The to and payload fields are
     * marked required, while userId and executeAsync may be missing and then arrive as null.
     */
    @JsonCreator
    public CreateOrUpdateFirestoreDocument(@JsonProperty(required = true, value = "to") String to,
                                                   @JsonProperty(required = true, value = "payload") Map<String, Object> payload,
                                                   @JsonProperty(value = "userId") String userId,
                                                   @JsonProperty(value = "executeAsync") Boolean executeAsyn) {
        super(to, payload, userId, executeAsyn);
    }

    /**
     * Entry point for code rather than JSON. It seeds the builder with the path, and callers then
     * chain payload, userId and executeAsync before calling build().
     */
    public static CreateOrUpdateFirestoreDocument.CreateOrUpdateFirestoreDocumentBuilder builder(final String to) {
        return hiddenBuilder().to(to);
    }

    /**
     * Returns an empty builder; unlike builder(to), it presets nothing.
     */
    public static CreateOrUpdateFirestoreDocument.CreateOrUpdateFirestoreDocumentBuilder hiddenBuilder() {
        return new CreateOrUpdateFirestoreDocument.CreateOrUpdateFirestoreDocumentBuilder();
    }

    public static class CreateOrUpdateFirestoreDocumentBuilder {
        private String to;
        private Map<String, Object> payload;
        private String userId;
        private Boolean executeAsync;

        public CreateOrUpdateFirestoreDocument.CreateOrUpdateFirestoreDocumentBuilder executeAsync(Boolean executeAsync) {
            this.executeAsync = executeAsync;
            return this;
        }

        public CreateOrUpdateFirestoreDocument.CreateOrUpdateFirestoreDocumentBuilder payload(Map<String, Object> payload) {
            this.payload = payload;
            return this;
        }

        public CreateOrUpdateFirestoreDocument.CreateOrUpdateFirestoreDocumentBuilder to(String to) {
            this.to = to;
            return this;
        }

        public String toString() {
            return "CreateOrUpdateFirestoreDocument.CreateOrUpdateFirestoreDocumentBuilder(to=" + this.to + ", payload=" + this.payload + ", userId=" + this.userId + ", executeAsync=" + this.executeAsync + ")";
        }

        public CreateOrUpdateFirestoreDocument.CreateOrUpdateFirestoreDocumentBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Passes the fields exactly as set, with no checks, so any field never set reaches the
         * command as null. The required markers apply only to Jackson input.
         */
        public CreateOrUpdateFirestoreDocument build() {
            return new CreateOrUpdateFirestoreDocument(this.to, this.payload, this.userId, this.executeAsync);
        }
    }
}
