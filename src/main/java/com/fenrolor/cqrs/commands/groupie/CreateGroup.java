/*
 * Describes a new group: name and owner are required, while description, type and a member expiry
 * given as a count plus a TimeUnit are optional. The constructor generates the group id itself and
 * reads no groupId property, so every instance, including one rebuilt from JSON, gets a fresh id.
 * Command receives a null user id and the trace id.
 */
package com.fenrolor.cqrs.commands.groupie;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import com.google.common.base.Preconditions;

public class CreateGroup extends Command {
  @Getter
  private final String description;
  @Getter
  private final String groupId;
  @Getter
  private final String name;
  @Getter
  private final String ownerUserId;
  @Getter
  private final Long removeUsersAfter;
  @Getter
  private final TimeUnit removeUsersAfterUnit;
  @Getter
  private final GroupType type;

  @Builder(access = AccessLevel.PUBLIC, builderMethodName = "hiddenBuilder")
  @JsonCreator
  public CreateGroup(@JsonProperty(required = true, value = "name") final String name,
      @JsonProperty(required = true, value = "ownerUserId") final String ownerUserId,
      @JsonProperty("description") final String description, @JsonProperty("type") final GroupType type,
      @JsonProperty("removeUsersAfterUnit") final TimeUnit removeUsersAfterUnit,
      @JsonProperty("removeUsersAfter") final Long removeUsersAfter,
      @JsonProperty("traceId") final String traceId) {
    // No acting user is passed to Command; the owner is kept in ownerUserId instead.
    super(null, traceId);
    Preconditions.checkNotNull(name, "Field 'name' must be provided");
    Preconditions.checkNotNull(ownerUserId, "Field 'ownerUserId' must be provided");
    // The id is the prefix plus a random UUID with its dashes removed, so
    // 123e4567-e89b-12d3-a456-426614174000 becomes grou123e4567e89b12d3a456426614174000, 36
    // characters in all.
    this.groupId = "grou" + UUID.randomUUID().toString().replaceAll("-", "");
    this.name = name;
    this.ownerUserId = ownerUserId;
    this.description = description;
    // A missing type defaults to PUBLIC, so getType never returns null for this command.
    this.type = Optional.ofNullable(type)
        .orElse(GroupType.PUBLIC);
    // Count and unit both stay null when absent, and neither is checked against the other.
    this.removeUsersAfterUnit = removeUsersAfterUnit;
    this.removeUsersAfter = removeUsersAfter;
  }

  public static CreateGroupBuilder builder(final String name, final String ownerUserId) {
    return CreateGroup.hiddenBuilder()
        .name(name)
        .ownerUserId(ownerUserId);
  }
}
