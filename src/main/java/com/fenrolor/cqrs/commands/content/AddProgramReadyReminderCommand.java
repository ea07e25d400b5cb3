/*
 * Asks for a program-ready reminder for one user; the command holds nothing beyond the user id and
 * trace id it hands to Command.
 */
package com.fenrolor.cqrs.commands.content;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AddProgramReadyReminderCommand extends Command {
  /**
   * JSON input must name both userId and traceId, yet builder(userId) leaves the trace id null
   * unless traceId() is called before build(), so a built command can lack a value that a
   * deserialized one must have.
   */
  @JsonCreator
  public AddProgramReadyReminderCommand(
      @JsonProperty(value = "userId", required = true) String userId,
      @JsonProperty(value = "traceId", required = true) String traceId) {
    super(userId, traceId);
  }

  public static AddProgramReadyReminderCommandBuilder builder(String userId) {
    return AddProgramReadyReminderCommand.hiddenBuilder().userId(userId);
  }

  public static AddProgramReadyReminderCommandBuilder hiddenBuilder() {
    return new AddProgramReadyReminderCommandBuilder();
  }

  /**
   * Each hiddenBuilder() call makes a fresh, mutable instance, so builders are not shared between
   * builds.
   */
  public static class AddProgramReadyReminderCommandBuilder {
    private String userId;
    private String traceId;

    public AddProgramReadyReminderCommandBuilder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public AddProgramReadyReminderCommandBuilder traceId(String traceId) {
      this.traceId = traceId;
      return this;
    }

    public AddProgramReadyReminderCommand build() {
      return new AddProgramReadyReminderCommand(this.userId, this.traceId);
    }

    public String toString() {
      return "AddProgramReadyReminderCommand.AddProgramReadyReminderCommandBuilder(userId="
          + this.userId
          + ", traceId="
          + this.traceId
          + ")";
    }
  }
}
