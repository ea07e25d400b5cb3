/*
 * A command that carries only a user id and a trace id, both passed straight to Command. It has
 * the same two creation paths as the add-reminder command: Jackson uses the constructor with both
 * properties marked required, and code uses the nested builder. builder(userId) gets that builder
 * from hiddenBuilder() with the user id already set, and the caller adds traceId before build().
 */
package com.fenrolor.cqrs.commands.weight;


import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class RemoveUserWeightReminderCommand extends Command {
    @JsonCreator
    public RemoveUserWeightReminderCommand(
            @JsonProperty(required = true, value = "userId") String userId,
            @JsonProperty(required = true, value = "traceId") String traceId
    ) {
        super(userId, traceId);
    }

    /**
     * Collects the ids one setter at a time; each setter returns the builder so calls can be
     * chained, and a later call to the same setter replaces the earlier value.
     */
    public static class RemoveUserWeightReminderCommandBuilder {
        private String userId;
        private String traceId;

        public RemoveUserWeightReminderCommandBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public RemoveUserWeightReminderCommandBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        /**
         * Performs no validation; an unset userId or traceId reaches the Command constructor as
         * null.
         */
        public RemoveUserWeightReminderCommand build() {
            return new RemoveUserWeightReminderCommand(userId, traceId);
        }

        @Override
        public String toString() {
            return new StringBuilder("RemoveUserWeightReminderCommand.RemoveUserWeightReminderCommandBuilder(userId=")
                            .append(userId).append(", traceId=").append(traceId).append(")").toString();
        }
    }

    /**
     * Equivalent to hiddenBuilder() followed by userId(userId), leaving traceId unset.
     */
    public static RemoveUserWeightReminderCommandBuilder builder(String userId) {
        return hiddenBuilder()
                .userId(userId);
    }


    public static RemoveUserWeightReminderCommandBuilder hiddenBuilder() {
        return new RemoveUserWeightReminderCommandBuilder();
    }
}
