/*
 * Wraps a MigrateLeafToDevicesData payload in a command, together with the user id and trace id
 * that go to Command. Jackson creates it from JSON, where userId, traceId and data are all
 * required. Code creates it through MigrateLeafToDevicesCommandBuilder, whose build() calls the
 * same constructor.
 */
package com.fenrolor.cqrs.commands.migrate;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.NonNull;

public class MigrateLeafToDevicesCommand extends Command{
	
	@Getter
	@NonNull
	private final MigrateLeafToDevicesData data;

	@JsonCreator
    public MigrateLeafToDevicesCommand(
    		@JsonProperty(value = "userId", required = true) String userId,
            @JsonProperty(value = "traceId", required = true) String traceId,		
            @JsonProperty(value = "data", required = true) MigrateLeafToDevicesData data) {
        super(userId, traceId);
        this.data = data;
    }
    
    /**
     * Presets userId and data. TraceId stays null unless traceId(...) is called on the returned
     * builder before build().
     */
    public static MigrateLeafToDevicesCommandBuilder builder(String userId, MigrateLeafToDevicesData data) {
        return hiddenBuilder()
                .userId(userId)
                .data(data);
    }

    public static MigrateLeafToDevicesCommandBuilder hiddenBuilder() {
        return new MigrateLeafToDevicesCommandBuilder();
    }

    public static class MigrateLeafToDevicesCommandBuilder {
        private MigrateLeafToDevicesData data;
        private String traceId;
        private String userId;

        public MigrateLeafToDevicesCommand build() {
            // Arguments follow the constructor order userId, traceId, data, not the field order of
            // this builder.
            return new MigrateLeafToDevicesCommand(userId, traceId, data);
        }

        public MigrateLeafToDevicesCommandBuilder data(MigrateLeafToDevicesData data) {
            this.data = data;
            return this;
        }

        @Override
        public String toString() {
            return "MigrateLeafToDevicesCommand.MigrateLeafToDevicesCommandBuilder(userId=" + userId + ", traceId="
                    + traceId + ", data=" + data + ")";
        }

        public MigrateLeafToDevicesCommandBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public MigrateLeafToDevicesCommandBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }

}
