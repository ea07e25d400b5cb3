/*
 * Immutable command carrying only a receipt to check for a user, plus the userId and traceId
 * passed on to Command.
 */
package com.fenrolor.cqrs.commands.subscriptions;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;

@Getter
public class CheckSubscriptionValidity extends Command {

    private final String receipt;

    /**
     * Jackson requires userId and receipt in the JSON, and traceId may be missing. The
     * hiddenBuilder name keeps the public builder free for the two-argument factory below, which
     * presets userId and receipt.
     */
    @Builder(builderClassName = "CheckSubscriptionValidityBuilder", builderMethodName = "hiddenBuilder")
    @JsonCreator
    public CheckSubscriptionValidity(
            @JsonProperty(value = "userId", required = true) final String userId,
            @JsonProperty(value = "receipt", required = true) final String receipt,
            @JsonProperty("traceId") final String traceId) {
        super(userId, traceId);
        this.receipt = receipt;
    }

    public static CheckSubscriptionValidityBuilder builder(String userId, String receipt) {
        return hiddenBuilder()
                .userId(userId)
                .receipt(receipt);
    }
}
