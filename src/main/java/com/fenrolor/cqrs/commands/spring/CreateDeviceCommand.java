/*
 * Immutable command carrying the details needed to register a new device for a user. Jackson and
 * the Lombok builder both end in the one constructor, which substitutes the default device type
 * when none is given. The nested enum lists the accepted device types.
 */
package com.fenrolor.cqrs.commands.spring;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;

@Getter
public class CreateDeviceCommand extends Command {

  private final String bluetoothAddress;
  private final DeviceType deviceType;
  private final String hardwareRevision;
  private final Integer firmwarePackageBuild;
  private final String title;
  private final String serialNumber;

  private String stability;

  /**
   * Lombok generates hiddenBuilder() and a builder with one setter per parameter from this
   * constructor. Jackson also creates instances through it, matching JSON property names to the
   * names in the annotations.
   */
  @Builder(builderClassName = "CreateDeviceCommandBuilder", builderMethodName = "hiddenBuilder")
  @JsonCreator
  public CreateDeviceCommand(@JsonProperty(required = true, value = "userId") String userId,
                             @JsonProperty(required = true, value = "traceId") String traceId,
                             @JsonProperty(required = true, defaultValue = "spring", value = "deviceType") DeviceType deviceType,
                             @JsonProperty(required = true, value = "bluetoothAddress") String bluetoothAddress,
                             @JsonProperty(required = true, value = "serialNumber") String serialNumber,
                             @JsonProperty(required = true, value = "hardwareRevision") String hardwareRevision,
                             @JsonProperty(required = false, value = "title") String title,
                             @JsonProperty(required = true, value = "firmwarePackageBuild") Integer firmwarePackageBuild
  ) {

    super(userId, traceId);

    // A null type becomes spring, for example when deviceType was never set on the builder or
    // arrived as JSON null, so getDeviceType() never returns null.
    if (deviceType != null) {
      this.deviceType = deviceType;
    } else {
      this.deviceType = DeviceType.defaultType();
    }
    this.bluetoothAddress = bluetoothAddress;
    this.serialNumber = serialNumber;
    this.hardwareRevision = hardwareRevision;
    this.title = title;
    this.firmwarePackageBuild = firmwarePackageBuild;
  }

  /**
   * Sets every required value except traceId, which the caller sets on the returned builder. title
   * is optional and is also left unset.
   */
  public static CreateDeviceCommandBuilder builder(DeviceType deviceType, String userId, String bluetoothAddress, String serialNumber, String hardwareRevision, Integer firmwarePackageBuild) {
    return hiddenBuilder()
        .userId(userId)
        .deviceType(deviceType)
        .bluetoothAddress(bluetoothAddress)
        .serialNumber(serialNumber)
        .hardwareRevision(hardwareRevision)
        .firmwarePackageBuild(firmwarePackageBuild);
  }

  /**
   * Constants are lowercase, so by default their names are the exact strings expected in the
   * deviceType JSON field.
   */
  public enum DeviceType {
    spring,
    leaf,
    user,
    time,
    ivy;

    /**
     * Used by the constructor whenever no device type was supplied.
     */
    public static final DeviceType defaultType(){
      return spring;
    }


  }
}
