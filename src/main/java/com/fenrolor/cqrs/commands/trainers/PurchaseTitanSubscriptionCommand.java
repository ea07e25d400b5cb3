/*
 * Records a subscription purchase as an immutable command that carries only a receipt string next
 * to the userId and traceId kept by Command. JSON input must supply all three properties to the
 * annotated constructor, while the nested builder lets code assemble the same values without those
 * checks.
 */
package com.fenrolor.cqrs.commands.trainers;


import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class PurchaseTitanSubscriptionCommand extends Command {
    private final String receipt;

    @JsonCreator
    public PurchaseTitanSubscriptionCommand(
            @JsonProperty(value="userId", required = true) String userId,
            @JsonProperty(value="traceId", required = true) String traceId,
            @JsonProperty(value="receipt", required = true) String receipt) {
        super(userId, traceId);
        this.receipt = receipt;
    }

    /**
     * Sets userId and receipt in one call; with no programId in this command, traceId is the only
     * field left to set.
     */
    public static PurchaseTitanSubscriptionCommandBuilder builder(String userId, String receipt) {
        return hiddenBuilder().userId(userId).receipt(receipt);
    }

    public static PurchaseTitanSubscriptionCommandBuilder hiddenBuilder() {
        return new PurchaseTitanSubscriptionCommandBuilder();
    }

    public static class PurchaseTitanSubscriptionCommandBuilder {
        private String receipt;
        private String traceId;
        private String userId;

        public PurchaseTitanSubscriptionCommand build() {
            return new PurchaseTitanSubscriptionCommand(userId, traceId, receipt);
        }

        public PurchaseTitanSubscriptionCommandBuilder receipt(String receipt) {
            this.receipt = receipt;
            return this;
        }

        @Override
        public String toString() {
            // Output lists the fields as userId, traceId, receipt regardless of the order they
            // were set, and prints unset ones as null.
            return new StringBuilder("PurchaseTitanSubscriptionCommand.PurchaseTitanSubscriptionCommandBuilder(userId=")
                    .append(userId).append(", traceId=").append(traceId).append(", receipt=").append(receipt).append(")").toString();
        }

        public PurchaseTitanSubscriptionCommandBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public PurchaseTitanSubscriptionCommandBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
