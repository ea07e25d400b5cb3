/*
 * Carries a request to sync device data for a user: the device, a reference to the raw data, the
 * time window it covers, and the app, OS and source versions. Jackson builds it from JSON through
 * the annotated constructor, which rejects payloads lacking any listed property. Code builds it
 * through the nested fluent builder, whose build() passes every field to that same constructor.
 * User and trace ids live in the Command base, and the fields here are final once set.
 */
package com.fenrolor.cqrs.commands.epm;

import com.fenrolor.cqrs.commands.Command;
import com.fenrolor.cqrs.commands.spring.CreateDeviceCommand;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
public class SyncEpmCommand extends Command {

    /**
     * Typed with the device-type enum nested in CreateDeviceCommand, so this command takes its
     * device types from that enum.
     */
    private final CreateDeviceCommand.DeviceType deviceType;
    private final String deviceId;
    private final String rawDataReference;
    /**
     * dataStart and dataEnd bound the window the raw data covers; the constructor stores both as
     * given without checking their order.
     */
    private final Date dataStart;
    private final Date dataEnd;
    private final String appVersion;
    private final String deviceName;
    private final String osVersion;
    private final String sourceVersion;
    private final Long timestamp;
    private final String timezone;

    /**
     * Every property is marked required, so deserialization fails if any one is absent from the
     * JSON; a property present with an explicit null still gets through.
     */
    @JsonCreator
    public SyncEpmCommand(@JsonProperty(value = "userId", required = true) String userId,
                          @JsonProperty(value = "traceId", required = true) String traceId,
                          @JsonProperty(value = "deviceId", required = true) String deviceId,
                          @JsonProperty(value = "deviceType", required = true) CreateDeviceCommand.DeviceType deviceType,
                          @JsonProperty(value = "rawDataReference", required = true) String rawDataReference,
                          @JsonProperty(value = "dataStart", required = true) Date dataStart,
                          @JsonProperty(value = "dataEnd", required = true) Date dataEnd,
                          @JsonProperty(value = "appVersion", required = true) String appVersion,
                          @JsonProperty(value = "deviceName", required = true) String deviceName,
                          @JsonProperty(value = "osVersion", required = true) String osVersion,
                          @JsonProperty(value = "sourceVersion", required = true) String sourceVersion,
                          @JsonProperty(value = "timestamp", required = true) Long timestamp,
                          @JsonProperty(value = "timezone", required = true) String timezone) {
        // User and trace ids go to the Command base; the remaining arguments fill this class's own
        // fields.
        super(userId, traceId);
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.rawDataReference = rawDataReference;
        this.dataStart = dataStart;
        this.dataEnd = dataEnd;
        this.appVersion = appVersion;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
        this.sourceVersion = sourceVersion;
        this.timestamp = timestamp;
        this.timezone = timezone;
    }

    /**
     * Starts a builder with the user id already set; traceId and all data fields still need
     * setting before build().
     */
    public static SyncEpmCommandBuilder builder(String userId) {
        return hiddenBuilder().userId(userId);
    }

    /**
     * Returns an empty builder. Any field left unset reaches the constructor as null, since the
     * builder checks nothing and the required flags apply only to JSON.
     */
    public static SyncEpmCommandBuilder hiddenBuilder() {
        return new SyncEpmCommandBuilder();
    }

    /**
     * Lombok generates one fluent setter per field, named after it and returning the builder, so
     * calls chain as builder(id).deviceId(...).build().
     */
    @Setter
    @Accessors(fluent = true)
    @ToString
    public static class SyncEpmCommandBuilder {

        private String userId;
        private String traceId;

        private String deviceId;
        private CreateDeviceCommand.DeviceType deviceType;
        private String rawDataReference;
        private Date dataStart;
        private Date dataEnd;
        private String appVersion;
        private String deviceName;
        private String osVersion;
        private String sourceVersion;
        private Long timestamp;
        private String timezone;

        /**
         * Arguments follow the constructor's parameter order rather than the field order, with
         * deviceId before deviceType.
         */
        public SyncEpmCommand build() {
            return new SyncEpmCommand(this.userId, this.traceId, this.deviceId, this.deviceType, this.rawDataReference,
                    this.dataStart, this.dataEnd, this.appVersion, this.deviceName, this.osVersion,
                    this.sourceVersion, this.timestamp, this.timezone);
        }
    }
}
