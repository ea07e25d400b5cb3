/*
 * Adds a custom activity of a given type over a date range to a user's record, as an immutable
 * command. The annotated constructor serves JSON input, where only traceId may be absent. The
 * nested builder reaches the same constructor, and builder() sets the user, the type and both
 * dates in one call.
 */
package com.fenrolor.cqrs.commands.contentor;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class AddCustomActivityForUserCommand extends Command {
  /**
   * A free-form string; no set of allowed types is enforced here.
   */
  private final String customActivityType;
  private final Date endDate;
  /**
   * Both dates are stored as the references given, with no check that startDate precedes endDate
   * or that either is non-null.
   */
  private final Date startDate;

  /**
   * Jackson turns the startDate and endDate values into java.util.Date using the mapper's date
   * settings, which this class does not set.
   */
  @JsonCreator
  public AddCustomActivityForUserCommand(
      @JsonProperty(value = "userId", required = true) String userId,
      @JsonProperty("traceId") String traceId,
      @JsonProperty(value = "customActivityType", required = true) String customActivityType,
      @JsonProperty(value = "startDate", required = true) Date startDate,
      @JsonProperty(value = "endDate", required = true) Date endDate) {
    super(userId, traceId);
    this.customActivityType = customActivityType;
    this.startDate = startDate;
    this.endDate = endDate;
  }

  /**
   * Follows the constructor's order without the trace id, which stays null until traceId() is
   * called.
   */
  public static AddCustomActivityForUserCommandBuilder builder(
      String userId, String customActivityType, Date startDate, Date endDate) {
    return AddCustomActivityForUserCommand.hiddenBuilder()
        .userId(userId)
        .customActivityType(customActivityType)
        .startDate(startDate)
        .endDate(endDate);
  }

  public String getCustomActivityType() {
    return this.customActivityType;
  }

  public Date getEndDate() {
    return this.endDate;
  }

  public Date getStartDate() {
    return this.startDate;
  }

  public static AddCustomActivityForUserCommandBuilder hiddenBuilder() {
    return new AddCustomActivityForUserCommandBuilder();
  }

  public static class AddCustomActivityForUserCommandBuilder {
    private String userId;
    private String traceId;
    private String customActivityType;
    private Date startDate;
    private Date endDate;

    public AddCustomActivityForUserCommandBuilder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public AddCustomActivityForUserCommandBuilder traceId(String traceId) {
      this.traceId = traceId;
      return this;
    }

    public AddCustomActivityForUserCommandBuilder customActivityType(String customActivityType) {
      this.customActivityType = customActivityType;
      return this;
    }

    public AddCustomActivityForUserCommandBuilder startDate(Date startDate) {
      this.startDate = startDate;
      return this;
    }

    public AddCustomActivityForUserCommandBuilder endDate(Date endDate) {
      this.endDate = endDate;
      return this;
    }

    /**
     * Passes start before end, matching the constructor's parameter order; since both are Date,
     * swapping them would reverse the range with no error.
     */
    public AddCustomActivityForUserCommand build() {
      return new AddCustomActivityForUserCommand(
          this.userId, this.traceId, this.customActivityType, this.startDate, this.endDate);
    }

    public String toString() {
      return "AddCustomActivityForUserCommand.AddCustomActivityForUserCommandBuilder(userId="
          + this.userId
          + ", traceId="
          + this.traceId
          + ", customActivityType="
          + this.customActivityType
          + ", startDate="
          + this.startDate
          + ", endDate="
          + this.endDate
          + ")";
    }
  }
}
