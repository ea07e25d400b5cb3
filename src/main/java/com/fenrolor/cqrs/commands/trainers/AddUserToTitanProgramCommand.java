/*
 * Asks for a user to be added to the program named by programId, as an immutable command that
 * passes userId and traceId on to Command. Jackson builds it from JSON through the annotated
 * constructor, where all three properties are marked required. Code builds it through the nested
 * builder, which forwards whatever it holds, nulls included, to that constructor without any
 * checks.
 */
package com.fenrolor.cqrs.commands.trainers;


import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class AddUserToTitanProgramCommand extends Command {
    private final String programId;

    @JsonCreator
    public AddUserToTitanProgramCommand(
            @JsonProperty(value = "userId", required = true) String userId,
            @JsonProperty(value = "traceId", required = true) String traceId,
            @JsonProperty(value = "programId", required = true) String programId) {
        super(userId, traceId);
        this.programId = programId;
    }

    /**
     * The two arguments fill the fields every caller must name; traceId is left for an optional
     * traceId() call before build().
     */
    public static AddUserToTitanProgramCommandBuilder builder(String userId, String programId) {
        return hiddenBuilder().userId(userId).programId(programId);
    }

    public static AddUserToTitanProgramCommandBuilder hiddenBuilder() {
        return new AddUserToTitanProgramCommandBuilder();
    }

    public static class AddUserToTitanProgramCommandBuilder {
        private String programId;
        private String traceId;
        private String userId;

        /**
         * Each build() makes a new command from the current fields, so one builder can yield
         * several commands, and later setter calls do not change commands already built.
         */
        public AddUserToTitanProgramCommand build() {
            return new AddUserToTitanProgramCommand(userId, traceId, programId);
        }

        public AddUserToTitanProgramCommandBuilder programId(String programId) {
            this.programId = programId;
            return this;
        }

        @Override
        public String toString() {
            return new StringBuilder("AddUserToTitanProgramCommand.AddUserToTitanProgramCommandBuilder(userId=")
                    .append(userId).append(", traceId=").append(traceId).append(", programId=").append(programId).append(")").toString();
        }

        public AddUserToTitanProgramCommandBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public AddUserToTitanProgramCommandBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
