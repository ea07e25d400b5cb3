/*
 * Records a user's purchase of a program as an immutable command holding the programId and a
 * receipt string, with userId and traceId held by Command. Jackson fills it from JSON through the
 * annotated constructor, where all four properties are required. The nested builder offers the
 * same values for code that creates the command directly and forwards them unchecked.
 */
package com.fenrolor.cqrs.commands.trainers;


import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class PurchaseTitanProgramCommand extends Command {
    private final String programId;
    private final String receipt;

    @JsonCreator
    public PurchaseTitanProgramCommand(
            @JsonProperty(value="userId", required = true) String userId,
            @JsonProperty(value="traceId", required = true) String traceId,
            @JsonProperty(value="programId", required = true) String programId,
            @JsonProperty(value="receipt", required = true) String receipt) {
        super(userId, traceId);
        this.programId = programId;
        this.receipt = receipt;
    }

    /**
     * Takes the three purchase values together, so a command built from it lacks only traceId,
     * which stays null unless traceId() is set.
     */
    public static PurchaseTitanProgramCommandBuilder builder(String userId, String programId, String receipt) {
        return hiddenBuilder().userId(userId).programId(programId).receipt(receipt);
    }

    public static PurchaseTitanProgramCommandBuilder hiddenBuilder() {
        return new PurchaseTitanProgramCommandBuilder();
    }

    public static class PurchaseTitanProgramCommandBuilder {
        private String programId;
        private String receipt;
        private String traceId;
        private String userId;

        public PurchaseTitanProgramCommand build() {
            // Arguments follow the constructor order userId, traceId, programId, receipt;
            // programId and receipt are both Strings, so a reordering would compile and quietly
            // mix them up.
            return new PurchaseTitanProgramCommand(userId, traceId, programId, receipt);
        }

        public PurchaseTitanProgramCommandBuilder programId(String programId) {
            this.programId = programId;
            return this;
        }

        public PurchaseTitanProgramCommandBuilder receipt(String receipt) {
            this.receipt = receipt;
            return this;
        }

        @Override
        public String toString() {
            return new StringBuilder("PurchaseTitanProgramCommand.PurchaseTitanProgramCommandBuilder(userId=")
                    .append(userId).append(", traceId=").append(traceId).append(", programId=").append(programId)
                    .append(", receipt=").append(receipt).append(")").toString();
        }

        public PurchaseTitanProgramCommandBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public PurchaseTitanProgramCommandBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
