/*
 * Bundles a user id, an IP address and a Realm into one command, with no trace id. All three
 * values are required, both in JSON and in code, where the constructor rejects a null with a
 * NullPointerException naming the missing field. Unlike the sibling commands, builder(...) returns
 * a finished command rather than a builder.
 */
package com.fenrolor.cqrs.commands.geoloc;

import com.fenrolor.cqrs.commands.Command;
import com.fenrolor.cqrs.commands.hermes.realm.Realm;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.ToString;
import com.google.common.base.Preconditions;

/**
 * toString prints only userId, ip and realm, leaving out Command's state.
 */
@ToString(callSuper = false)
public class TagLocationCommand extends Command {
  /**
   * userId lives in this class's own field, since the constructor calls no Command constructor
   * explicitly.
   */
  @Getter
  private final String userId;
  @Getter
  private final String ip;
  @Getter
  private final Realm realm;

  @Builder(access = AccessLevel.PUBLIC, builderMethodName = "hiddenBuilder")
  @JsonCreator
  public TagLocationCommand(@JsonProperty(required = true, value = "userId") final String userId,
      @JsonProperty(required = true, value = "ip") final String ip,
      @JsonProperty(required = true, value = "realm") final Realm realm) {
    // Each check throws NullPointerException with its message before any field is assigned.
    Preconditions.checkNotNull(userId, "Field 'userId' must be provided");
    Preconditions.checkNotNull(ip, "Field 'ip' must be provided");
    Preconditions.checkNotNull(realm, "Field 'realm' must be provided");
    this.userId = userId;
    this.ip = ip;
    this.realm = realm;
  }

  /**
   * Calls build() itself and returns the finished, validated command.
   */
  public static TagLocationCommand builder(final String userId, final String ip, final Realm realm){
    return  TagLocationCommand.hiddenBuilder()
        .userId(userId)
        .ip(ip)
        .realm(realm)
        .build();
  };
}
