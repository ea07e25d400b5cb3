/*
 * A command that carries a required user id and an optional timezone string. It is made either by
 * Jackson from JSON through the annotated constructor or through the nested builder. Both paths
 * end in that one constructor. builder(userid) returns a fresh builder with the user id already
 * set, and build() passes the builder's two fields straight through.
 */
package com.fenrolor.cqrs.commands.period;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MigrateBbUserPeriods extends Command {
  private String timezone;

  @JsonCreator
  public MigrateBbUserPeriods(@JsonProperty(required = true, value = "userId") String userId,
                              @JsonProperty(required = false, value = "timezone") String timezone) {
    // Command's second argument is always null for this command, whereas the profile commands pass
    // a trace id there.
    super(userId, null);
    this.timezone = timezone;
  }

  /**
   * Chaining .timezone(...) is optional; without it build() produces a command whose timezone is
   * null.
   */
  public static MigrateBbUserPeriodsBuilder builder(final String userid) {
    return MigrateBbUserPeriods.hiddenBuilder().userId(userid);
  }

  @java.lang.SuppressWarnings("all")
  public static MigrateBbUserPeriodsBuilder hiddenBuilder() {
    return new MigrateBbUserPeriodsBuilder();
  }

  public String getTimezone() {
    return this.timezone;
  }

  public void setTimezone(final String timezone) {
    this.timezone = timezone;
  }

  /**
   * Only the timezone is printed, so two commands for different users can log identically; the
   * builder's toString includes userId as well.
   */
  public String toString() {
    return "MigrateBbUserPeriods(timezone=" + this.getTimezone() + ")";
  }

  public static class MigrateBbUserPeriodsBuilder {
    private String userId;
    private String timezone;

    public MigrateBbUserPeriodsBuilder() {
    }

    public MigrateBbUserPeriodsBuilder userId(String userId) {
        this.userId = userId;
        return this;
    }

    public MigrateBbUserPeriodsBuilder timezone(String timezone) {
        this.timezone = timezone;
        return this;
    }

    /**
     * required = true is checked by Jackson only during deserialization, so build() with a null
     * userId still constructs the command.
     */
    public MigrateBbUserPeriods build() {
      return new MigrateBbUserPeriods(
        userId,
        timezone
      );
    }

    public String toString() {
      return "MigrateBbUserPeriods.MigrateBbUserPeriodsBuilder(userId=" + userId + ", timezone=" + this.timezone + ")";
    }
  }
}
