/*
 * Describes one feedback entry to enqueue for a user: optional title and body templates or a
 * template name, a locale and a string context map, plus an expiry date and a priority. Instances
 * come either from JSON through the annotated constructor or from builder(userId), and both paths
 * end in the same constructor. That constructor hands userId and traceId to Command and keeps the
 * rest as final fields.
 */
package com.fenrolor.cqrs.commands.feedback;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;

public class EnqueueFeedbackCommand extends Command {
  @Getter
  private final String bodyTemplate;
  @Getter
  private final Map<String, String> context;
  @Getter
  private final String locale;
  @Getter
  private final Integer priority;
  @Getter
  private final String templateName;
  @Getter
  private final String titleTemplate;
  @Getter
  private final Date validTo;

  /**
   * No argument is checked here, so a builder caller can leave validTo or priority null. The
   * required flags act only on JSON input.
   */
  @Builder(access = AccessLevel.PUBLIC, builderMethodName = "hiddenBuilder")
  @JsonCreator
  public EnqueueFeedbackCommand(@JsonProperty(required = true, value = "userId") final String userId,
      @JsonProperty("traceId") final String traceId,
      @JsonProperty("titleTemplate") final String titleTemplate,
      @JsonProperty("bodyTemplate") final String bodyTemplate, @JsonProperty("locale") final String locale,
      @JsonProperty("context") final Map<String, String> context,
      @JsonProperty(required = true, value = "validTo") final Date validTo,
      @JsonProperty(required = true, value = "priority") final Integer priority,
      @JsonProperty("templateName") final String templateName) {
    // userId and traceId are not kept in this class; Command receives them.
    super(userId, traceId);
    this.titleTemplate = titleTemplate;
    this.bodyTemplate = bodyTemplate;
    this.context = context;
    this.validTo = validTo;
    this.priority = priority;
    this.locale = locale;
    this.templateName = templateName;
  }

  /**
   * Starts the builder with userId set. validTo, priority and the other fields remain to be set
   * before build().
   */
  public static EnqueueFeedbackCommandBuilder builder(final String userId) {
    return EnqueueFeedbackCommand.hiddenBuilder()
        .userId(userId);
  }
}
