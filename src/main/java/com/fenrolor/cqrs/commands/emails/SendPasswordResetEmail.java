/*
 * Asks for a password reset email to be sent to an address, carrying a reset token. The command
 * has no user, so the base command receives a null user id.
 */
package com.fenrolor.cqrs.commands.emails;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

@Getter
@ToString
public class SendPasswordResetEmail extends Command {
    private final String toAddress;
    private final String passwordResetToken;

    @Builder(builderMethodName = "hiddenBuilder")
    @JsonCreator
    public SendPasswordResetEmail(@JsonProperty(required = false, value = "traceId") String traceId,
                                  @JsonProperty(required = true, value = "toAddress") String toAddress,
                                  @JsonProperty(required = true, value = "passwordResetToken") String passwordResetToken) {
        super(null, traceId);
        this.toAddress = toAddress;
        this.passwordResetToken = passwordResetToken;
    }

    /**
     * Rejects a null address or token with a NullPointerException before building. The JSON path
     * only checks that both properties are present.
     */
    public static SendPasswordResetEmailBuilder builder(@NonNull String toAddress, @NonNull String passwordResetToken) {
        return SendPasswordResetEmail.hiddenBuilder()
                .toAddress(toAddress)
                .passwordResetToken(passwordResetToken);
    }

}
