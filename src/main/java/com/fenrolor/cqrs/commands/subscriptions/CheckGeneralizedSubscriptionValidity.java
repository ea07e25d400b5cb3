/*
 * Carries the data needed to check a receipt for a subscription on a given platform and
 * application, as an immutable command built either by Jackson from JSON or through the builder.
 * Both paths run the one constructor. It passes userId and traceId up to Command and turns a
 * missing metadata map into an empty one, so getMetadata never returns null.
 */
package com.fenrolor.cqrs.commands.subscriptions;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;

@Getter
public class CheckGeneralizedSubscriptionValidity extends Command {

    private final String receipt;

    private final Platform platform;
    private final String applicationName;
    private final String programId;

    private final String option;

    private final Map<String, String> metadata;

    /**
     * Lombok builds the builder from this constructor under the name hiddenBuilder, which leaves
     * the public name builder free for the factory below. Jackson uses the same constructor and
     * rejects JSON lacking userId, receipt, platform or applicationName, a check the builder path
     * does not make.
     */
    @Builder(builderClassName = "CheckGeneralizedSubscriptionValidityBuilder", builderMethodName = "hiddenBuilder")
    @JsonCreator
    public CheckGeneralizedSubscriptionValidity(
            @JsonProperty("traceId") final String traceId,
            @JsonProperty(value = "userId", required = true) final String userId,
            @JsonProperty(value = "receipt", required = true) final String receipt,
            @JsonProperty(value = "platform", required = true) final Platform platform,
            @JsonProperty(value = "applicationName", required = true) final String applicationName,
            @JsonProperty("programId") final String programId,
            @JsonProperty("option") final String option,
            @JsonProperty("metadata") final Map<String, String> metadata) {
        super(userId, traceId);
        this.receipt = receipt;
        this.platform = platform;
        this.applicationName = applicationName;
        this.programId = programId;
        this.option = option;

        // A null or absent metadata becomes an empty HashMap. A given map is kept by reference, so
        // later changes the caller makes to it show through getMetadata.
        if (metadata == null) {
            this.metadata = new HashMap<>();
        } else {
            this.metadata = metadata;
        }
    }

    /**
     * Starts a builder with the four fields Jackson treats as required already set, while traceId,
     * programId, option and metadata stay optional, for example builder(u, r, p,
     * "app").programId("x").build().
     */
    public static CheckGeneralizedSubscriptionValidityBuilder builder(String userId,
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
     * Lists only platform, applicationName and programId, leaving receipt, userId, option and
     * metadata out of the text.
     */
    @Override
    public String toString() {
        return "CheckGeneralizedSubscriptionValidity(platform=" + this.getPlatform() + ", applicationName="
                + this.getApplicationName() + ", programId=" + this.getProgramId() + ")";
    }
}
