/*
 * A command that carries a required user id and an optional timezone string. Jackson can create it
 * from JSON through the annotated constructor, or code can create it through the nested builder,
 * and both routes reach that same constructor. builder(userid) pre-sets the user id on a new
 * builder, and build() hands userId and timezone to the constructor unchanged.
 */
package com.fenrolor.cqrs.commands.pregnancy;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MigrateBbUserPregnancies extends Command {
  private String timezone;

  @JsonCreator
  public MigrateBbUserPregnancies(@JsonProperty(required = true, value = "userId") String userId,
                                  @JsonProperty(required = false, value = "timezone") String timezone) {
    // Command's second argument is always null here, whereas the profile commands supply a trace
    // id in that position.
    super(userId, null);
    this.timezone = timezone;
  }

  /**
   * Setting timezone on the returned builder is optional; left unset, it reaches the command as
   * null.
   */
  public static MigrateBbUserPregnanciesBuilder builder(final String userid) {
    return MigrateBbUserPregnancies.hiddenBuilder().userId(userid);
  }

  @java.lang.SuppressWarnings("all")
  public static MigrateBbUserPregnanciesBuilder hiddenBuilder() {
    return new MigrateBbUserPregnanciesBuilder();
  }

  public String getTimezone() {
    return this.timezone;
  }

  public void setTimezone(final String timezone) {
    this.timezone = timezone;
  }

  /**
   * Only the timezone is printed, so commands for different users look the same in logs; the
   * builder's toString also shows userId.
   */
  public String toString() {
    return "MigrateBbUserPregnancies(timezone=" + this.getTimezone() + ")";
  }

  public static class MigrateBbUserPregnanciesBuilder {
    private String userId;
    private String timezone;

    public MigrateBbUserPregnanciesBuilder() {
    }

    public MigrateBbUserPregnanciesBuilder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public MigrateBbUserPregnanciesBuilder timezone(String timezone) {
      this.timezone = timezone;
      return this;
    }

    /**
     * Jackson enforces the required userId only while reading JSON, so a builder with no userId
     * still yields a command.
     */
    public MigrateBbUserPregnancies build() {
      return new MigrateBbUserPregnancies(
        userId,
        timezone
      );
    }

    public String toString() {
      return "MigrateBbUserPregnancies.MigrateBbUserPregnanciesBuilder(userId=" + userId + ", timezone=" + this.timezone + ")";
    }
  }
}
