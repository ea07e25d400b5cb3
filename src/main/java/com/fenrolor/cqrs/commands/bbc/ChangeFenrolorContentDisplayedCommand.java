/*
 * Records that a displayed content item changed for a user, as an immutable command holding the
 * content id, the display date as a string and a change timestamp. JSON input goes through the
 * annotated constructor, where only traceId is optional. Code builds it through builder(), which
 * fills every field except the trace id, and build() then calls that same constructor.
 */
package com.fenrolor.cqrs.commands.bbc;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ChangeFenrolorContentDisplayedCommand extends Command {
  private final String contentDisplayedId;
  /**
   * Kept as the raw string from the input; nothing here parses or checks its format.
   */
  private final String dateDisplayed;
  /**
   * A primitive long, so a builder on which timestampChange() was never called yields 0 rather
   * than null.
   */
  private final long timestampChange;

  @JsonCreator
  public ChangeFenrolorContentDisplayedCommand(
      @JsonProperty(value = "userId", required = true) String userId,
      @JsonProperty("traceId") String traceId,
      @JsonProperty(value = "contentDisplayedId", required = true) String contentDisplayedId,
      @JsonProperty(value = "dateDisplayed", required = true) String dateDisplayed,
      @JsonProperty(value = "timestampChange", required = true) long timestampChange) {
    // userId and traceId go to Command; this class keeps only the three content fields.
    super(userId, traceId);
    this.contentDisplayedId = contentDisplayedId;
    this.dateDisplayed = dateDisplayed;
    this.timestampChange = timestampChange;
  }

  /**
   * Sets the four fields marked required in JSON. The order of the setter calls does not matter
   * because each one only stores its value. The trace id stays null until traceId() is called on
   * the returned builder.
   */
  public static ChangeFenrolorContentDisplayedCommandBuilder builder(
      String userId, String contentDisplayedId, String dateDisplayed, long timestampChange) {
    return ChangeFenrolorContentDisplayedCommand.hiddenBuilder()
        .userId(userId)
        .contentDisplayedId(contentDisplayedId)
        .timestampChange(timestampChange)
        .dateDisplayed(dateDisplayed);
  }

  public String getContentDisplayedId() {
    return this.contentDisplayedId;
  }

  public String getDateDisplayed() {
    return this.dateDisplayed;
  }

  public long getTimestampChange() {
    return this.timestampChange;
  }

  public static ChangeFenrolorContentDisplayedCommandBuilder hiddenBuilder() {
    return new ChangeFenrolorContentDisplayedCommandBuilder();
  }

  public static class ChangeFenrolorContentDisplayedCommandBuilder {
    private String userId;
    private String traceId;
    private String contentDisplayedId;
    private String dateDisplayed;
    private long timestampChange;

    public ChangeFenrolorContentDisplayedCommandBuilder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public ChangeFenrolorContentDisplayedCommandBuilder traceId(String traceId) {
      this.traceId = traceId;
      return this;
    }

    public ChangeFenrolorContentDisplayedCommandBuilder contentDisplayedId(
        String contentDisplayedId) {
      this.contentDisplayedId = contentDisplayedId;
      return this;
    }

    public ChangeFenrolorContentDisplayedCommandBuilder dateDisplayed(String dateDisplayed) {
      this.dateDisplayed = dateDisplayed;
      return this;
    }

    public ChangeFenrolorContentDisplayedCommandBuilder timestampChange(long timestampChange) {
      this.timestampChange = timestampChange;
      return this;
    }

    /**
     * Every value is passed as held, so null strings or a zero timestamp reach the command
     * unchanged.
     */
    public ChangeFenrolorContentDisplayedCommand build() {
      return new ChangeFenrolorContentDisplayedCommand(
          this.userId, this.traceId, this.contentDisplayedId, this.dateDisplayed, this.timestampChange);
    }

    public String toString() {
      return "ChangeFenrolorContentDisplayedCommand.ChangeFenrolorContentDisplayedCommandBuilder(userId="
          + this.userId
          + ", traceId="
          + this.traceId
          + ", contentDisplayedId="
          + this.contentDisplayedId
          + ", dateDisplayed="
          + this.dateDisplayed
          + ", timestampChange="
          + this.timestampChange
          + ")";
    }
  }
}
