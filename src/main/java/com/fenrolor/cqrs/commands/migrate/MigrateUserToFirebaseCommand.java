package com.fenrolor.cqrs.commands.migrate;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MigrateUserToFirebaseCommand extends Command {

    @JsonCreator
    public MigrateUserToFirebaseCommand(@JsonProperty(required = true, value = "userId") String id,
        @JsonProperty(required = true, value = "traceId") String traceId
    ) {
        super(id, traceId);
    }

    public static MigrateUserToFirebaseCommandBuilder builder(String userId) {
        return MigrateUserToFirebaseCommand.hiddenBuilder().userId(userId);
    }

    public static MigrateUserToFirebaseCommandBuilder hiddenBuilder() {
        return new MigrateUserToFirebaseCommandBuilder();
    }

    @lombok.Generated
    public static class MigrateUserToFirebaseCommandBuilder {
        @lombok.Generated
        private String userId;
        @lombok.Generated
        private String traceId;

        @lombok.Generated
        MigrateUserToFirebaseCommandBuilder() {
        }

        @lombok.Generated
        public MigrateUserToFirebaseCommand.MigrateUserToFirebaseCommandBuilder userId(final String userId) {
            this.userId = userId;
            return this;
        }

        @lombok.Generated
        public MigrateUserToFirebaseCommand.MigrateUserToFirebaseCommandBuilder traceId(final String traceId) {
            this.traceId = traceId;
            return this;
        }

        @lombok.Generated
        public MigrateUserToFirebaseCommand build() {
            return new MigrateUserToFirebaseCommand(this.userId, this.traceId);
        }

        @Override
        @lombok.Generated
        public String toString() {
            return "MigrateUserToFirebaseCommand.MigrateUserToFirebaseCommandBuilder(userId=" + this.userId + ", traceId=" + this.traceId + ")";
        }
    }
}
