/*
 * Defines a command that carries nothing beyond the user id and trace id it passes to Command.
 * Jackson builds it from JSON and requires both properties. Code builds it through
 * MigrateHydrationCommandBuilder, whose build() calls the same constructor.
 */
package com.fenrolor.cqrs.commands.hydration;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MigrateHydrationCommand extends Command {
    /**
     * Presets only userId. Unlike JSON input, which is rejected without traceId, the builder
     * leaves traceId null unless traceId(...) is called before build().
     */
    public static MigrateHydrationCommandBuilder builder(String userId) {
        return hiddenBuilder()
                .userId(userId);
    }

    @JsonCreator
    public MigrateHydrationCommand(
            @JsonProperty(value = "userId", required = true) String userId,
            @JsonProperty(value = "traceId", required = true) String traceId) {
        super(userId, traceId);
    }

    public static MigrateHydrationCommandBuilder hiddenBuilder() {
        return new MigrateHydrationCommandBuilder();
    }

    public static class MigrateHydrationCommandBuilder {
        private String traceId;
        private String userId;

        public MigrateHydrationCommand build() {
            // Arguments follow the constructor order, userId first and then traceId, which is the
            // reverse of the builder's field order.
            return new MigrateHydrationCommand(userId, traceId);
        }

        @Override
        public String toString() {
            return "MigrateHydrationCommand.MigrateHydrationCommandBuilder(userId=" + userId + ", traceId=" + traceId
                    + ")";
        }

        public MigrateHydrationCommandBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public MigrateHydrationCommandBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
