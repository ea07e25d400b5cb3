/*
 * Requests deletion of listed kinds of a user's data, together with a progress path string. The
 * constructor is used both for JSON and by build(). It replaces a null list with an empty one and
 * a null path with the default, so the getters never return null for these two fields. builder()
 * presets only the user id.
 */
package com.fenrolor.cqrs.commands.deluser;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class DeleteUserDataCommand extends Command {
  /**
   * The literal ":userId" segment is kept as written; nothing in this class replaces it with the
   * actual user id.
   */
  public static final String DEFAULT_FIRESTORE_PROGRESS_PATH = "v0/data/data-deletion/:userId";
  private final List<String> dataToDelete;
  private final String firestoreProgressPath;

  @JsonCreator
  public DeleteUserDataCommand(
      @JsonProperty(value = "userId", required = true) String userId,
      @JsonProperty("traceId") String traceId,
      @JsonProperty(value = "dataToDelete", required = true) List<String> dataToDelete,
      @JsonProperty("firestoreProgressPath") String firestoreProgressPath) {
    super(userId, traceId);
    // Null can still arrive here, for example from JSON containing "dataToDelete": null or from a
    // builder that never called dataToDelete(); in either case the command gets an empty list.
    if (dataToDelete == null) {
      this.dataToDelete = new ArrayList<>(0);
    } else {
      // A non-null list is stored as given, so later changes the caller makes to it show through
      // getDataToDelete().
      this.dataToDelete = dataToDelete;
    }

    if (firestoreProgressPath == null) {
      // An empty string is not null and is kept as given; only null falls back to the default
      // path.
      this.firestoreProgressPath = "v0/data/data-deletion/:userId";
    } else {
      this.firestoreProgressPath = firestoreProgressPath;
    }
  }

  public static DeleteUserDataCommandBuilder builder(String userId) {
    return DeleteUserDataCommand.hiddenBuilder().userId(userId);
  }

  public List<String> getDataToDelete() {
    return this.dataToDelete;
  }

  public String getFirestoreProgressPath() {
    return this.firestoreProgressPath;
  }

  public static DeleteUserDataCommandBuilder hiddenBuilder() {
    return new DeleteUserDataCommandBuilder();
  }

  /**
   * Omits the user id and trace id held by Command.
   */
  public String toString() {
    return "DeleteUserDataCommand(dataToDelete="
        + this.getDataToDelete()
        + ", firestoreProgressPath="
        + this.getFirestoreProgressPath()
        + ")";
  }

  public static class DeleteUserDataCommandBuilder {
    private String userId;
    private String traceId;
    private List<String> dataToDelete;
    private String firestoreProgressPath;

    public DeleteUserDataCommandBuilder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public DeleteUserDataCommandBuilder traceId(String traceId) {
      this.traceId = traceId;
      return this;
    }

    public DeleteUserDataCommandBuilder dataToDelete(List<String> dataToDelete) {
      this.dataToDelete = dataToDelete;
      return this;
    }

    public DeleteUserDataCommandBuilder firestoreProgressPath(String firestoreProgressPath) {
      this.firestoreProgressPath = firestoreProgressPath;
      return this;
    }

    public DeleteUserDataCommand build() {
      return new DeleteUserDataCommand(
          this.userId, this.traceId, this.dataToDelete, this.firestoreProgressPath);
    }

    public String toString() {
      return "DeleteUserDataCommand.DeleteUserDataCommandBuilder(userId="
          + this.userId
          + ", traceId="
          + this.traceId
          + ", dataToDelete="
          + this.dataToDelete
          + ", firestoreProgressPath="
          + this.firestoreProgressPath
          + ")";
    }
  }
}
