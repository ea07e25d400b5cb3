/*
 * Asks for a user to be deleted, identified by a user id and an email address, as an immutable
 * command. JSON input must carry email and traceId, while userId may be absent.
 */
package com.fenrolor.cqrs.commands.deluser;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DeleteUserCommand extends Command {
  private final String email;

  /**
   * The parameters run userId, email, traceId, so the trace id comes last here, unlike in the
   * Command call below.
   */
  @JsonCreator
  public DeleteUserCommand(
      @JsonProperty("userId") String userId,
      @JsonProperty(value = "email", required = true) String email,
      @JsonProperty(value = "traceId", required = true) String traceId) {
    super(userId, traceId);
    this.email = email;
  }

  /**
   * Requires the user id and email up front but not the trace id, even though the JSON form
   * requires one; call traceId() before build() to supply it.
   */
  public static DeleteUserCommandBuilder builder(String userId, String email) {
    return DeleteUserCommand.hiddenBuilder().userId(userId).email(email);
  }

  public static DeleteUserCommandBuilder hiddenBuilder() {
    return new DeleteUserCommandBuilder();
  }

  public String getEmail() {
    return this.email;
  }

  /**
   * Returns fixed text, so the email and ids never show up in this command's string form.
   */
  public String toString() {
    return "DeleteUserCommand()";
  }

  public static class DeleteUserCommandBuilder {
    private String userId;
    private String email;
    private String traceId;

    public DeleteUserCommandBuilder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public DeleteUserCommandBuilder email(String email) {
      this.email = email;
      return this;
    }

    public DeleteUserCommandBuilder traceId(String traceId) {
      this.traceId = traceId;
      return this;
    }

    public DeleteUserCommand build() {
      return new DeleteUserCommand(this.userId, this.email, this.traceId);
    }

    public String toString() {
      return "DeleteUserCommand.DeleteUserCommandBuilder(userId="
          + this.userId
          + ", email="
          + this.email
          + ", traceId="
          + this.traceId
          + ")";
    }
  }
}
