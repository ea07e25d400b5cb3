/*
 * Holds the same user, trace and device fields as CreateDeviceCommand and reuses its DeviceType
 * enum. Instances come from JSON through the annotated constructor or from code through the
 * builder, and all fields are final once built.
 */
package com.fenrolor.cqrs.commands.spring;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;

@Getter
public class CreateOrAssingDeviceCommand extends Command {

  private final String bluetoothAddress;
  /**
   * The type is nested in CreateDeviceCommand, so both commands accept the same set of device type
   * names.
   */
  private final CreateDeviceCommand.DeviceType deviceType;
  private final String hardwareRevision;
  private final Integer firmwarePackageBuild;
  private final String title;
  private final String serialNumber;

  /**
   * Lombok builds hiddenBuilder() and a builder class from this constructor's parameters. Jackson
   * creates instances through it, matching JSON properties by the names in the annotations.
   */
  @Builder(builderClassName = "CreateOrAssingDeviceCommandBuilder", builderMethodName = "hiddenBuilder")
  @JsonCreator
  public CreateOrAssingDeviceCommand(@JsonProperty(required = true, value = "userId") String userId,
                                     @JsonProperty(required = true, value = "traceId") String traceId,
                                     @JsonProperty(required = true, defaultValue = "spring", value = "deviceType") CreateDeviceCommand.DeviceType deviceType,
                                     @JsonProperty(required = true, value = "bluetoothAddress") String bluetoothAddress,
                                     @JsonProperty(required = true, value = "serialNumber") String serialNumber,
                                     @JsonProperty(required = true, value = "hardwareRevision") String hardwareRevision,
                                     @JsonProperty(required = false, value = "title") String title,
                                     @JsonProperty(required = true, value = "firmwarePackageBuild") Integer firmwarePackageBuild
  ) {

    super(userId, traceId);

    // Stored as given with no default applied, so unlike CreateDeviceCommand, a null here leaves
    // getDeviceType() returning null.
    this.deviceType = deviceType;
    this.bluetoothAddress = bluetoothAddress;
    this.serialNumber = serialNumber;
    this.hardwareRevision = hardwareRevision;
    this.title = title;
    this.firmwarePackageBuild = firmwarePackageBuild;
  }

  /**
   * Prefills all required values apart from traceId. title and traceId can still be set on the
   * returned builder.
   */
  public static CreateOrAssingDeviceCommandBuilder builder(CreateDeviceCommand.DeviceType deviceType, String userId, String bluetoothAddress, String serialNumber, String hardwareRevision, Integer firmwarePackageBuild) {
    return hiddenBuilder()
        .userId(userId)
        .deviceType(deviceType)
        .bluetoothAddress(bluetoothAddress)
        .serialNumber(serialNumber)
        .hardwareRevision(hardwareRevision)
        .firmwarePackageBuild(firmwarePackageBuild);
  }


}
