/*
 * Immutable command to check a receipt again on a platform. Unlike the other generalized commands
 * it takes no application name, and its user is optional.
 */
package com.fenrolor.cqrs.commands.subscriptions;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;

@Getter
public class RecheckGeneralizedSubscriptionValidityCommand extends Command {

    private final String receipt;
    private final Platform platform;

    /**
     * userId is optional for Jackson here, so JSON with only receipt and platform is accepted and
     * userId reaches Command as null.
     */
    @Builder(builderClassName = "RecheckGeneralizedSubscriptionValidityCommandBuilder", builderMethodName = "hiddenBuilder")
    @JsonCreator
    public RecheckGeneralizedSubscriptionValidityCommand(
            @JsonProperty("traceId") final String traceId,
            @JsonProperty(value = "userId", required = false) final String userId,
            @JsonProperty(value = "receipt", required = true) final String receipt,
            @JsonProperty(value = "platform", required = true) final Platform platform) {
        super(userId, traceId);
        this.receipt = receipt;
        this.platform = platform;
    }

    /**
     * Presets receipt and platform only, and userId stays null unless the builder's userId method
     * is called before build().
     */
    public static RecheckGeneralizedSubscriptionValidityCommandBuilder builder(String receipt,
                                                                               Platform platform) {
        return hiddenBuilder()
                .receipt(receipt)
                .platform(platform);
    }
}
