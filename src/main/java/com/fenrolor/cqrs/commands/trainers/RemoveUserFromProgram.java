/*
 * Asks for a user to be removed from a program, carrying programId alongside the userId and
 * traceId that Command stores. The class name has no Command suffix, so its builder type is
 * RemoveUserFromProgramBuilder. Jackson requires all three properties when deserializing, and the
 * builder passes its current fields, nulls included, straight to the constructor.
 */
package com.fenrolor.cqrs.commands.trainers;


import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class RemoveUserFromProgram extends Command {
    private final String programId;

    @JsonCreator
    public RemoveUserFromProgram(
            @JsonProperty(value="userId", required = true) String userId,
            @JsonProperty(value="traceId", required = true) String traceId,
            @JsonProperty(value="programId", required = true) String programId) {
        super(userId, traceId);
        this.programId = programId;
    }

    /**
     * Starts a builder with userId and programId; callers who need a trace attach it with
     * traceId() before build().
     */
    public static RemoveUserFromProgramBuilder builder(String userId, String programId) {
        return hiddenBuilder().userId(userId).programId(programId);
    }

    public static RemoveUserFromProgramBuilder hiddenBuilder() {
        return new RemoveUserFromProgramBuilder();
    }

    public static class RemoveUserFromProgramBuilder {
        private String programId;
        private String traceId;
        private String userId;

        /**
         * Nothing in this method checks the fields; they go to the constructor exactly as they
         * are, so a builder from hiddenBuilder() with nothing set passes three nulls.
         */
        public RemoveUserFromProgram build() {
            return new RemoveUserFromProgram(userId, traceId, programId);
        }

        public RemoveUserFromProgramBuilder programId(String programId) {
            this.programId = programId;
            return this;
        }

        @Override
        public String toString() {
            return new StringBuilder("RemoveUserFromProgram.RemoveUserFromProgramBuilder(userId=").append(userId)
                    .append(", traceId=").append(traceId).append(", programId=").append(programId).append(")").toString();
        }

        public RemoveUserFromProgramBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public RemoveUserFromProgramBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
