package com.fenrolor.cqrs.commands.pd;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class MigrateUserCommand extends Command {
    private String pdAccessToken;

    private String email;

    private String facebookId;

    private String deviceId;

    @JsonCreator
    public MigrateUserCommand(@JsonProperty(required = true, value = "userId") String id,
                              @JsonProperty(required = false, value = "pdAccessToken") String pdAccessToken,
                              @JsonProperty(required = false, value = "email") String email,
                              @JsonProperty(required = false, value = "facebookId") String facebookId,
                              @JsonProperty(required = false, value = "deviceId") String deviceId
    ) {
        super(id, null);
        this.pdAccessToken = pdAccessToken;
        this.email = email;
        this.facebookId = facebookId;
        this.deviceId = deviceId;
    }

    public static MigrateUserCommandBuilder builder(String userId) {
        return MigrateUserCommand.hiddenBuilder().userId(userId);
    }

    public static MigrateUserCommandBuilder hiddenBuilder() {
        return new MigrateUserCommandBuilder();
    }

    @lombok.Generated
    public static class MigrateUserCommandBuilder {
        @lombok.Generated
        private String userId;
        @lombok.Generated
        private String pdAccessToken;
        @lombok.Generated
        private String email;
        @lombok.Generated
        private String facebookId;
        @lombok.Generated
        private String deviceId;

        @lombok.Generated
        MigrateUserCommandBuilder() {
        }

        @lombok.Generated
        public MigrateUserCommandBuilder userId(final String userId) {
            this.userId = userId;
            return this;
        }

        @lombok.Generated
        public MigrateUserCommandBuilder pdAccessToken(final String pdAccessToken) {
            this.pdAccessToken = pdAccessToken;
            return this;
        }

        @lombok.Generated
        public MigrateUserCommandBuilder email(final String email) {
            this.email = email;
            return this;
        }

        @lombok.Generated
        public MigrateUserCommandBuilder facebookId(final String facebookId) {
            this.facebookId = facebookId;
            return this;
        }

        @lombok.Generated
        public MigrateUserCommandBuilder deviceId(final String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        @lombok.Generated
        public MigrateUserCommand build() {
            return new MigrateUserCommand(this.userId, this.pdAccessToken, this.email, this.facebookId, this.deviceId);
        }

        @Override
        @lombok.Generated
        public String toString() {
            return "MigrateUserCommand.MigrateUserCommandBuilder(userId=" + this.userId + ", pdAccessToken=" + this.pdAccessToken + ", email=" + this.email + ", facebookId=" + this.facebookId + ", deviceId=" + this.deviceId + ")";
        }
    }
}
