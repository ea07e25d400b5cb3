/*
 * Command naming one Firestore document and a set of its properties to delete, with userId and
 * traceId handed to Command. It does not extend AbstractFirestoreCommand, so it has no payload or
 * async flag. The property set can come from JSON, from the builder, or from
 * withDocumentPropertiesToDelete. That method adds to the set in place after construction.
 */
package com.fenrolor.cqrs.commands.hermes.firestore;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashSet;
import java.util.Set;

public class DeleteFirestoreDocumentPropertyCommand extends Command {
    private final String firestoreDocument;
    /**
     * This field is not final. withDocumentPropertiesToDelete may replace a null value with a new
     * set and then mutate it. The reference from the constructor is stored as it is, so adding
     * names also changes the caller's set.
     */
    private Set<String> documentPropertiesToDelete;

    /**
     * userId and firestoreDocument are marked required. traceId and the property set may be
     * missing, and the field then stays null.
     */
    @JsonCreator
    public DeleteFirestoreDocumentPropertyCommand(@JsonProperty(required = true, value = "userId") String userId,
                                              @JsonProperty(required = false, value = "traceId") String traceId,
                                              @JsonProperty(required = true, value = "firestoreDocument") String firestoreDocument,
                                              @JsonProperty(required = false, value = "documentPropertiesToDelete") Set<String> documentPropertiesToDelete) {
        super(userId, traceId);
        this.firestoreDocument = firestoreDocument;
        this.documentPropertiesToDelete = documentPropertiesToDelete;
    }

    /**
     * Presets only userId. firestoreDocument still has to be chained, because build() does not
     * check it.
     */
    public static DeleteFirestoreDocumentPropertyCommand.DeleteFirestoreDocumentPropertyCommandBuilder builder(String userId) {
        return hiddenBuilder().userId(userId);
    }

    public static DeleteFirestoreDocumentPropertyCommand.DeleteFirestoreDocumentPropertyCommandBuilder hiddenBuilder() {
        return new DeleteFirestoreDocumentPropertyCommand.DeleteFirestoreDocumentPropertyCommandBuilder();
    }

    public Set<String> getDocumentPropertiesToDelete() {
        return this.documentPropertiesToDelete;
    }

    public String getFirestoreDocument() {
        return this.firestoreDocument;
    }

    public String toString() {
        return "DeleteFirestoreDocumentPropertyCommand(firestoreDocument=" + this.getFirestoreDocument() + ", documentPropertiesToDelete=" + this.getDocumentPropertiesToDelete() + ")";
    }

    /**
     * Adds names in place and returns this for chaining; duplicate names collapse into one set
     * entry.
     */
    public DeleteFirestoreDocumentPropertyCommand withDocumentPropertiesToDelete(String... properties) {
        // A null array leaves the command untouched, and a null set stays null.
        if (properties == null) {
            return this;
        }
        // The set is created lazily, so a command built without properties keeps null until this
        // runs. A call with zero arguments passes an empty array rather than null, so it still
        // creates an empty set.
        if (this.documentPropertiesToDelete == null) this.documentPropertiesToDelete = new HashSet<>();
        // Example: on a null set, withDocumentPropertiesToDelete("a", "b", "a") leaves {a, b}. On
        // an existing set, the names are added to that same set.
        for (String property : properties) {
            this.documentPropertiesToDelete.add(property);
        }
        return this;
    }

    public static class DeleteFirestoreDocumentPropertyCommandBuilder {
        private String userId;
        private String traceId;
        private String firestoreDocument;
        private Set<String> documentPropertiesToDelete;

        public DeleteFirestoreDocumentPropertyCommand.DeleteFirestoreDocumentPropertyCommandBuilder documentPropertiesToDelete(Set<String> documentPropertiesToDelete) {
            this.documentPropertiesToDelete = documentPropertiesToDelete;
            return this;
        }

        public DeleteFirestoreDocumentPropertyCommand.DeleteFirestoreDocumentPropertyCommandBuilder firestoreDocument(String firestoreDocument) {
            this.firestoreDocument = firestoreDocument;
            return this;
        }

        public String toString() {
            return "DeleteFirestoreDocumentPropertyCommand.DeleteFirestoreDocumentPropertyCommandBuilder(userId=" + this.userId + ", traceId=" + this.traceId + ", firestoreDocument=" + this.firestoreDocument + ", documentPropertiesToDelete=" + this.documentPropertiesToDelete + ")";
        }

        public DeleteFirestoreDocumentPropertyCommand.DeleteFirestoreDocumentPropertyCommandBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public DeleteFirestoreDocumentPropertyCommand.DeleteFirestoreDocumentPropertyCommandBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public DeleteFirestoreDocumentPropertyCommand build() {
            // The builder's set reference goes straight into the command, so later
            // withDocumentPropertiesToDelete calls also change the set that was passed to
            // documentPropertiesToDelete(...).
            return new DeleteFirestoreDocumentPropertyCommand(this.userId, this.traceId, this.firestoreDocument, this.documentPropertiesToDelete);
        }
    }
}
