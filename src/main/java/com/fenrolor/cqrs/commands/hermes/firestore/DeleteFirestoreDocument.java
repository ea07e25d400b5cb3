/*
 * Command to delete the Firestore document at path to, carrying an optional progressTrackPath
 * beside the inherited fields. The builder overloads preset the path and async flag, and one of
 * them also presets the user id. Every instance, whether from JSON or the builder, passes through
 * the one constructor, which guarantees a non-null payload.
 */
package com.fenrolor.cqrs.commands.hermes.firestore;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class DeleteFirestoreDocument extends AbstractFirestoreCommand {

    /**
     * Null unless it is set in JSON or through progressTrackPath(...) on the builder.
     */
    private final String progressTrackPath;

    /**
     * @param to             document path
     * @param executeAsync   true if document has to be deleted in async mode
     */
    public static DeleteFirestoreDocumentBuilder builder(String to, Boolean executeAsync) {
        return hiddenBuilder().to(to).executeAsync(executeAsync);
    }

    /**
     * @param to      document path
     * @param userId  id of user who performs change
     * @param executeAsync true if document has to be deleted in async mode
     */
    public static DeleteFirestoreDocumentBuilder builder(String userId, String to, Boolean executeAsync) {
        // userId comes before to here, and both are Strings, so swapping them still compiles but
        // targets the wrong path.
        return hiddenBuilder().userId(userId).to(to).executeAsync(executeAsync);
    }

    /**
     * Only to is marked required. The payload, userId, executeAsync and progressTrackPath fields
     * may be missing from JSON.
     */
    @JsonCreator
    public DeleteFirestoreDocument(@JsonProperty(required = true, value = "to") String to,
                                   @JsonProperty(value = "payload") Map<String, Object> payload,
                                   @JsonProperty(value = "userId") String userId,
                                   @JsonProperty(value = "executeAsync") Boolean executeAsync,
                                   @JsonProperty(value = "progressTrackPath") String progressTrackPath) {
        // A missing payload becomes a fresh empty HashMap, so getPayload() is non-null for every
        // delete command. For example, builder("a/b", true).build() yields payload {} and
        // progressTrackPath null.
        super(to, payload == null ? new HashMap<>() : payload, userId, executeAsync);
        this.progressTrackPath = progressTrackPath;
    }

    public static DeleteFirestoreDocumentBuilder hiddenBuilder() {
        return new DeleteFirestoreDocumentBuilder();
    }

    public static class DeleteFirestoreDocumentBuilder {
        private String to;
        private Map<String, Object> payload;
        private String userId;
        private Boolean executeAsync;
        private String progressTrackPath;

        public DeleteFirestoreDocumentBuilder executeAsync(Boolean executeAsync) {
            this.executeAsync = executeAsync;
            return this;
        }

        public DeleteFirestoreDocumentBuilder payload(Map<String, Object> payload) {
            this.payload = payload;
            return this;
        }

        public DeleteFirestoreDocumentBuilder progressTrackPath(String progressTrackPath) {
            this.progressTrackPath = progressTrackPath;
            return this;
        }

        public DeleteFirestoreDocumentBuilder to(String to) {
            this.to = to;
            return this;
        }


        public String toString() {
            return "DeleteFirestoreDocument.DeleteFirestoreDocumentBuilder(to=" + this.to + ", payload=" + this.payload + ", userId=" + this.userId + ", executeAsync=" + this.executeAsync + ", progressTrackPath=" + this.progressTrackPath + ")";
        }

        public DeleteFirestoreDocumentBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * A payload never set on the builder is null here, and the constructor then swaps it for
         * an empty map, unlike the other command builders.
         */
        public DeleteFirestoreDocument build() {
            return new DeleteFirestoreDocument(this.to, this.payload, this.userId, this.executeAsync, this.progressTrackPath);
        }
    }

    public String getProgressTrackPath() {
        return progressTrackPath;
    }

    public String toString() {
        return "DeleteFirestoreDocument(progressTrackPath=" + this.getProgressTrackPath() + ")";
    }
}
