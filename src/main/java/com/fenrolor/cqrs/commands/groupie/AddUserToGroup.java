/*
 * Requests that a user join a group, optionally with a creation timestamp and a trace id. userId
 * goes to Command while groupId and createTimestamp stay here, and both ids must be non-null.
 */
package com.fenrolor.cqrs.commands.groupie;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import com.google.common.base.Preconditions;

public class AddUserToGroup extends Command {
  @Getter
  private final Long createTimestamp;
  @Getter
  private final String groupId;

  @Builder(access = AccessLevel.PUBLIC, builderMethodName = "hiddenBuilder")
  @JsonCreator
  public AddUserToGroup(@JsonProperty(required = true, value = "userId") final String userId,
      @JsonProperty(required = true, value = "groupId") final String groupId,
      @JsonProperty("createTimestamp") final Long createTimestamp,
      @JsonProperty("traceId") final String traceId) {
    // super must come first, so a null userId is handed to Command before the check below rejects
    // it.
    super(userId, traceId);
    Preconditions.checkNotNull(userId, "Field 'userId' must be provided");
    Preconditions.checkNotNull(groupId, "Field 'groupId' must be provided");
    this.groupId = groupId;
    // createTimestamp may stay null; no default is filled in.
    this.createTimestamp = createTimestamp;
  }

  /**
   * Pre-fills both required ids; createTimestamp and traceId stay optional before build().
   */
  public static AddUserToGroupBuilder builder(final String userId, final String groupId) {
    return AddUserToGroup.hiddenBuilder()
        .userId(userId)
        .groupId(groupId);
  }
}
