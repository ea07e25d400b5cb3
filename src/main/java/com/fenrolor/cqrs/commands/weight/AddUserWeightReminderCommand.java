/*
 * A command that holds nothing beyond the user id and trace id it passes to Command. Jackson
 * creates it from JSON, where both properties are marked required. Code creates it through the
 * nested builder, where builder(userId) takes a fresh builder from hiddenBuilder() and sets the
 * user id. traceId is then set separately before build().
 */
package com.fenrolor.cqrs.commands.weight;


import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AddUserWeightReminderCommand extends Command {
    @JsonCreator
    public AddUserWeightReminderCommand(
            @JsonProperty(required = true, value = "userId") String userId,
            @JsonProperty(required = true, value = "traceId") String traceId) {
        super(userId, traceId);
    }

    /**
     * Stores the two ids until build(); nothing is checked, so an id that was never set stays
     * null.
     */
    public static class AddUserWeightReminderCommandBuilder {
        private String userId;
        private String traceId;

        public AddUserWeightReminderCommandBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public AddUserWeightReminderCommandBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        /**
         * Hands over the values exactly as set; for example builder("u1").build() passes "u1" and
         * a null traceId to the Command constructor.
         */
        public AddUserWeightReminderCommand build() {
            return new AddUserWeightReminderCommand(userId, traceId);
        }

        @Override
        public String toString() {
            return new StringBuilder("AddUserWeightReminderCommand.AddUserWeightReminderCommandBuilder(userId=")
                            .append(userId).append(", traceId=").append(traceId).append(")").toString();
        }
    }

    /**
     * Shortcut for hiddenBuilder().userId(userId); traceId still has to be supplied by its own
     * setter.
     */
    public static AddUserWeightReminderCommandBuilder builder(String userId) {
        return hiddenBuilder()
                .userId(userId);
    }

    public static AddUserWeightReminderCommandBuilder hiddenBuilder() {
        return new AddUserWeightReminderCommandBuilder();
    }
}
