/*
 * Carries a single test intake reading for a user: a timestamp, a unit and an integer value. It is
 * built either from JSON, where all five properties are required, or through the fluent builder,
 * whose build() feeds the same constructor.
 */
package com.fenrolor.cqrs.commands.epm.test;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
public class SyncTestIntakeCommand extends Command {

    private final Long timestamp;
    private final String unit;
    private final Integer value;

    @JsonCreator
    public SyncTestIntakeCommand(@JsonProperty(value = "userId", required = true) String userId,
                                 @JsonProperty(value = "traceId", required = true) String traceId,
                                 @JsonProperty(value = "timestamp", required = true) Long timestamp,
                                 @JsonProperty(value = "unit", required = true) String unit,
                                 @JsonProperty(value = "value", required = true) Integer value) {
        super(userId, traceId);
        this.timestamp = timestamp;
        this.unit = unit;
        this.value = value;
    }

    /**
     * Presets the user id; traceId, timestamp, unit and value stay null until set.
     */
    public static SyncTestIntakeCommandBuilder builder(String userId) {
        return hiddenBuilder().userId(userId);
    }

    public static SyncTestIntakeCommandBuilder hiddenBuilder() {
        return new SyncTestIntakeCommandBuilder();
    }

    @Setter
    @Accessors(fluent = true)
    @ToString
    public static class SyncTestIntakeCommandBuilder {

        private String userId;
        private String traceId;

        private Long timestamp;
        private String unit;
        private Integer value;

        /**
         * Nothing is validated here, so a value never set arrives in the command as null instead
         * of failing.
         */
        public SyncTestIntakeCommand build() {
            return new SyncTestIntakeCommand(this.userId, this.traceId, this.timestamp, this.unit, this.value);
        }
    }
}
