/*
 * Carries a client's request to cancel a user deletion, holding only the user id and trace id that
 * go to Command.
 */
package com.fenrolor.cqrs.commands.deluser;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ClientCancelDeleteUserCommand extends Command {
  /**
   * Neither JSON property is marked required, so input without userId still deserializes and null
   * is passed on as the user id.
   */
  @JsonCreator
  public ClientCancelDeleteUserCommand(
      @JsonProperty(value = "userId") String userId,
      @JsonProperty(value = "traceId", required = false) String traceId) {
    super(userId, traceId);
  }

  /**
   * Sets only the user id; a trace id needs a further traceId() call before build().
   */
  public static ClientCancelDeleteUserCommandBuilder builder(String userId) {
    return ClientCancelDeleteUserCommand.hiddenBuilder().userId(userId);
  }

  public static ClientCancelDeleteUserCommandBuilder hiddenBuilder() {
    return new ClientCancelDeleteUserCommandBuilder();
  }

  public static class ClientCancelDeleteUserCommandBuilder {
    private String userId;
    private String traceId;

    public ClientCancelDeleteUserCommandBuilder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public ClientCancelDeleteUserCommandBuilder traceId(String traceId) {
      this.traceId = traceId;
      return this;
    }

    /**
     * No field is checked, so build() succeeds even on an empty builder.
     */
    public ClientCancelDeleteUserCommand build() {
      return new ClientCancelDeleteUserCommand(this.userId, this.traceId);
    }

    public String toString() {
      return "ClientCancelDeleteUserCommand.ClientCancelDeleteUserCommandBuilder(userId="
          + this.userId
          + ", traceId="
          + this.traceId
          + ")";
    }
  }
}
