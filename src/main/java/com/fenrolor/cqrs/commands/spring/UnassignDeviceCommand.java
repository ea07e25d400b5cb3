/*
 * Command naming a device to detach from a user. It is shaped like AssignDeviceCommand, with the
 * same JSON properties and the same builder entry point.
 */
package com.fenrolor.cqrs.commands.spring;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;

@Getter
public class UnassignDeviceCommand extends Command {

  private final String deviceId;

  @Builder(builderClassName = "UnassignDeviceCommandBuilder", builderMethodName = "hiddenBuilder")
  @JsonCreator
  public UnassignDeviceCommand(@JsonProperty(required = true, value = "userId") String userId,
                             @JsonProperty(required = true, value = "traceId") String traceId,
                             @JsonProperty(required = true, value = "deviceId") String deviceId) {
    super(userId, traceId);
    this.deviceId = deviceId;
  }

  /**
   * Returns a builder with userId and deviceId set. traceId is null in the built command unless it
   * is set on the builder first.
   */
  public static UnassignDeviceCommandBuilder builder(String userId, String deviceId) {
    return hiddenBuilder().userId(userId).deviceId(deviceId);
  }

}
