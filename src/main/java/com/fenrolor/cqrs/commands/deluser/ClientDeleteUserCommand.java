/*
 * Carries a client's request to delete a user, with no fields of its own beyond the user id and
 * trace id handed to Command.
 */
package com.fenrolor.cqrs.commands.deluser;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ClientDeleteUserCommand extends Command {
  /**
   * Both JSON properties are optional, so a missing userId arrives here as null rather than
   * failing deserialization.
   */
  @JsonCreator
  public ClientDeleteUserCommand(
      @JsonProperty(value = "userId") String userId,
      @JsonProperty(value = "traceId", required = false) String traceId) {
    super(userId, traceId);
  }

  /**
   * Presets the user id; chaining traceId() before build() adds a trace id, otherwise it stays
   * null.
   */
  public static ClientDeleteUserCommandBuilder builder(String userId) {
    return ClientDeleteUserCommand.hiddenBuilder().userId(userId);
  }

  public static ClientDeleteUserCommandBuilder hiddenBuilder() {
    return new ClientDeleteUserCommandBuilder();
  }

  /**
   * Holds values only until build(); later setter calls do not change commands already built.
   */
  public static class ClientDeleteUserCommandBuilder {
    private String userId;
    private String traceId;

    public ClientDeleteUserCommandBuilder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public ClientDeleteUserCommandBuilder traceId(String traceId) {
      this.traceId = traceId;
      return this;
    }

    public ClientDeleteUserCommand build() {
      return new ClientDeleteUserCommand(this.userId, this.traceId);
    }

    public String toString() {
      return "ClientDeleteUserCommand.ClientDeleteUserCommandBuilder(userId="
          + this.userId
          + ", traceId="
          + this.traceId
          + ")";
    }
  }
}
