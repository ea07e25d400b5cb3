/*
 * Requests that a user leave a group. userId is passed to Command together with the optional trace
 * id, groupId is kept here, and either id being null makes the constructor throw
 * NullPointerException.
 */
package com.fenrolor.cqrs.commands.groupie;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import com.google.common.base.Preconditions;

public class RemoveUserFromGroup extends Command {
  @Getter
  private final String groupId;

  @Builder(access = AccessLevel.PUBLIC, builderMethodName = "hiddenBuilder")
  @JsonCreator
  public RemoveUserFromGroup(@JsonProperty(required = true, value = "userId") final String userId,
      @JsonProperty(required = true, value = "groupId") final String groupId,
      @JsonProperty("traceId") final String traceId) {
    // The call to super has to come first, so the userId check runs only after Command has
    // received it.
    super(userId, traceId);
    Preconditions.checkNotNull(userId, "Field 'userId' must be provided");
    Preconditions.checkNotNull(groupId, "Field 'groupId' must be provided");
    this.groupId = groupId;
  }

  /**
   * Pre-fills both required ids, leaving only traceId to add.
   */
  public static RemoveUserFromGroupBuilder builder(final String userId, final String groupId) {
    return RemoveUserFromGroup.hiddenBuilder()
        .userId(userId)
        .groupId(groupId);
  }
}
