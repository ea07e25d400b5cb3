/*
 * Names a group to delete by its id, with an optional trace id. Command receives a null user id,
 * and the constructor rejects a null groupId with a NullPointerException.
 */
package com.fenrolor.cqrs.commands.groupie;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import com.google.common.base.Preconditions;

public class DeleteGroup extends Command {
  @Getter
  private final String groupId;

  @Builder(access = AccessLevel.PUBLIC, builderMethodName = "hiddenBuilder")
  @JsonCreator
  public DeleteGroup(@JsonProperty(required = true, value = "groupId") final String groupId,
      @JsonProperty("traceId") final String traceId) {
    super(null, traceId);
    Preconditions.checkNotNull(groupId, "Field 'groupId' must be provided");
    this.groupId = groupId;
  }

  /**
   * Starts the builder with the required groupId; traceId can still be added before build().
   */
  public static DeleteGroupBuilder builder(final String groupId) {
    return DeleteGroup.hiddenBuilder()
        .groupId(groupId);
  }
}
