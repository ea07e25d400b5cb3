/*
 * Requests a refresh of one user's daily recommendation. Apart from the user id and trace id
 * passed to Command it holds no data, and JSON input needs only userId.
 */
package com.fenrolor.cqrs.commands.contentor;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateUserDailyRecommendationCommand extends Command {

  @JsonCreator
  public UpdateUserDailyRecommendationCommand(
      @JsonProperty(value = "userId", required = true) String userId,
      @JsonProperty("traceId") String traceId) {
    super(userId, traceId);
  }

  public static UpdateUserDailyRecommendationCommandBuilder builder(String userId) {
    return UpdateUserDailyRecommendationCommand.hiddenBuilder().userId(userId);
  }

  public static UpdateUserDailyRecommendationCommandBuilder hiddenBuilder() {
    return new UpdateUserDailyRecommendationCommandBuilder();
  }

  /**
   * Returns fixed text, so logs of this command show neither the user id nor the trace id.
   */
  public String toString() {
    return "UpdateUserDailyRecommendationCommand()";
  }

  /**
   * builder(userId) presets the user id and traceId() is optional; a build() with neither set
   * passes two nulls to the constructor.
   */
  public static class UpdateUserDailyRecommendationCommandBuilder {
    private String userId;
    private String traceId;

    public UpdateUserDailyRecommendationCommandBuilder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public UpdateUserDailyRecommendationCommandBuilder traceId(String traceId) {
      this.traceId = traceId;
      return this;
    }

    /**
     * Each call creates a new command from the builder's current values, so one builder can
     * produce several commands.
     */
    public UpdateUserDailyRecommendationCommand build() {
      return new UpdateUserDailyRecommendationCommand(this.userId, this.traceId);
    }

    public String toString() {
      return "UpdateUserDailyRecommendationCommand.UpdateUserDailyRecommendationCommandBuilder(userId="
          + this.userId
          + ", traceId="
          + this.traceId
          + ")";
    }
  }
}
