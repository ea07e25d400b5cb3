/*
 * Carries a receipt, platform and application, plus an optional program and option, for a
 * subscription purchase as an immutable command. It holds the same fields as
 * CheckGeneralizedSubscriptionValidity but has no metadata. Jackson and the builder both go
 * through the one constructor, which hands userId and traceId to Command.
 */
package com.fenrolor.cqrs.commands.subscriptions;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;

@Getter
public class PurchaseGeneralizedSubscriptionCommand extends Command {

    private final String receipt;

    private final Platform platform;
    private final String applicationName;
    private final String programId;

    private final String option;

    /**
     * Jackson rejects JSON lacking userId, receipt, platform or applicationName, while programId,
     * option and traceId stay null when absent.
     */
    @Builder(builderClassName = "PurchaseGeneralizedSubscriptionCommandBuilder", builderMethodName = "hiddenBuilder")
    @JsonCreator
    public PurchaseGeneralizedSubscriptionCommand(
            @JsonProperty("traceId") final String traceId,
            @JsonProperty(value = "userId", required = true) final String userId,
            @JsonProperty(value = "receipt", required = true) final String receipt,
            @JsonProperty(value = "platform", required = true) final Platform platform,
            @JsonProperty(value = "applicationName", required = true) final String applicationName,
            @JsonProperty("programId") final String programId,
            @JsonProperty("option") final String option) {
        super(userId, traceId);
        this.receipt = receipt;
        this.platform = platform;
        this.applicationName = applicationName;
        this.programId = programId;
        this.option = option;
    }

    /**
     * Returns a builder with the four required fields set, so callers add only the optional ones
     * before build().
     */
    public static PurchaseGeneralizedSubscriptionCommandBuilder builder(String userId,
                                                                        String receipt,
                                                                        Platform platform,
                                                                        String applicationName) {
        return hiddenBuilder()
                .userId(userId)
                .receipt(receipt)
                .platform(platform)
                .applicationName(applicationName);
    }

    /**
     * Declaring the builder class here lets Lombok fill in its setter methods and build() inside
     * it, so it stays empty in source.
     */
    public static class PurchaseGeneralizedSubscriptionCommandBuilder {}

    /**
     * Prints platform, applicationName and programId only, leaving receipt, userId and option out.
     */
    @Override
    public String toString() {
        return "PurchaseGeneralizedSubscriptionCommand(platform=" + this.getPlatform() + ", applicationName="
                + this.getApplicationName() + ", programId=" + this.getProgramId() + ")";
    }
}
