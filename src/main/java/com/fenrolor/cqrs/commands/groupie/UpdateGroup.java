/*
 * Carries changes to an existing group identified by groupId, with name, description, type and the
 * member expiry count and TimeUnit all optional. Unlike CreateGroup, the constructor fills in no
 * defaults and checks nothing, not even groupId, so absent values stay null. Command receives a
 * null user id and the trace id.
 */
package com.fenrolor.cqrs.commands.groupie;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.concurrent.TimeUnit;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;

public class UpdateGroup extends Command {
  @Getter
  private final String description;
  @Getter
  private final String groupId;
  @Getter
  private final String name;
  @Getter
  private final Long removeUsersAfter;
  @Getter
  private final TimeUnit removeUsersAfterUnit;
  @Getter
  private final GroupType type;

  @Builder(access = AccessLevel.PUBLIC, builderMethodName = "hiddenBuilder")
  @JsonCreator
  public UpdateGroup(@JsonProperty(required = true, value = "groupId") final String groupId,
      @JsonProperty("name") final String name, @JsonProperty("description") final String description,
      @JsonProperty("type") final GroupType type,
      @JsonProperty("removeUsersAfterUnit") final TimeUnit removeUsersAfterUnit,
      @JsonProperty("removeUsersAfter") final Long removeUsersAfter, @JsonProperty("traceId") final String traceId) {
    // No acting user is recorded in Command for updates.
    super(null, traceId);
    // groupId is required only for JSON input; a builder call with null is accepted.
    this.groupId = groupId;
    this.name = name;
    this.description = description;
    // A missing type stays null, like the other optional fields, leaving the group's type
    // unchanged.
    this.type = type;
    this.removeUsersAfterUnit = removeUsersAfterUnit;
    this.removeUsersAfter = removeUsersAfter;
  }

  /**
   * Starts the builder with the group id; every other field may be left unset and stays null.
   */
  public static UpdateGroupBuilder builder(final String groupId) {
    return UpdateGroup.hiddenBuilder()
        .groupId(groupId);
  }
}
