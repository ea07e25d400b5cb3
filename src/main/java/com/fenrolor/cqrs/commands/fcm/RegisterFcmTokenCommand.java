/*
 * Carries a request to register a push token for one of a user's devices, optionally naming the
 * token it replaces. Jackson builds it via the annotated constructor and code via the fluent
 * builder, and both paths end in that constructor. The constructor sends user and trace ids to the
 * Command base and keeps the rest in final fields.
 */
package com.fenrolor.cqrs.commands.fcm;

import application.ApplicationName;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
public class RegisterFcmTokenCommand extends Command {

    private final String fcmToken;
    private final String deviceName;
    private final String oldFcmToken;
    /**
     * Read from the JSON property named realm, not application, so payloads must use that key.
     */
    private final ApplicationName application;

    /**
     * userId, fcmToken, realm and deviceName are required; traceId and oldFcmToken may be omitted
     * and are then null.
     */
    @JsonCreator
    public RegisterFcmTokenCommand(@JsonProperty(value = "userId", required = true) String userId,
                                   @JsonProperty(value = "fcmToken", required = true) String fcmToken,
                                   @JsonProperty("traceId") String traceId,
                                   @JsonProperty(value = "realm", required = true) ApplicationName application,
                                   @JsonProperty(value = "deviceName", required = true) String deviceName,
                                   @JsonProperty(value = "oldFcmToken") String oldFcmToken
    ) {
        super(userId, traceId);
        this.fcmToken = fcmToken;
        this.deviceName = deviceName;
        this.oldFcmToken = oldFcmToken;
        this.application = application;
    }

    public static RegisterFcmTokenCommandBuilder builder(String userId) {
        return hiddenBuilder().userId(userId);
    }

    public static RegisterFcmTokenCommandBuilder hiddenBuilder() {
        return new RegisterFcmTokenCommandBuilder();
    }

    @Setter
    @Accessors(fluent = true)
    @ToString
    public static class RegisterFcmTokenCommandBuilder {

        private String userId;
        private String fcmToken;
        private String traceId;
        private ApplicationName application;
        private String deviceName;
        private String oldFcmToken;

        public RegisterFcmTokenCommand build() {
            // Parameter order here is userId, fcmToken, traceId, unlike the field order, so any
            // change to the constructor signature means changing this call.
            return new RegisterFcmTokenCommand(this.userId, this.fcmToken, this.traceId, this.application, this.deviceName, this.oldFcmToken);
        }
    }
}
