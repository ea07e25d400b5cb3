/*
 * Immutable command asking for a receipt to be checked against a program purchase. It is created
 * by Jackson from JSON or through the builder, and both pass userId and traceId on to Command.
 */
package com.fenrolor.cqrs.commands.subscriptions;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;

@Getter
public class CheckProgramPurchaseValidity extends Command {

    private final String programId;
    private final String receipt;

    private final String option;

    /**
     * Jackson refuses JSON missing userId or receipt, while programId, option and traceId may be
     * absent and then stay null.
     */
    @Builder(builderClassName = "CheckProgramPurchaseValidityBuilder", builderMethodName = "hiddenBuilder")
    @JsonCreator
    public CheckProgramPurchaseValidity(
            @JsonProperty(value = "userId", required = true) final String userId,
            @JsonProperty(value = "receipt", required = true) final String receipt,
            @JsonProperty("programId") final String programId,
            @JsonProperty("option") final String option,
            @JsonProperty("traceId") final String traceId) {
        super(userId, traceId);
        this.programId = programId;
        this.receipt = receipt;
        this.option = option;
    }

    /**
     * Presets userId, programId and receipt. The argument order here differs from the constructor,
     * which takes receipt before programId.
     */
    public static CheckProgramPurchaseValidityBuilder builder(String userId, String programId, String receipt) {
        return hiddenBuilder()
                .userId(userId)
                .programId(programId)
                .receipt(receipt);
    }
}
