/*
 * Carries a list of feedback-enqueue commands as one command, read from JSON where the payloads
 * property is required. Callers start from builder(payloads), which pre-fills the Lombok builder,
 * and build() then runs the constructor, which keeps the list reference as given.
 */
package com.fenrolor.cqrs.commands.feedback;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;

public class EnqueueFeedbackBatchCommand extends Command {
  @Getter
  private final List<EnqueueFeedbackCommand> payloads;

  @JsonCreator
  @Builder(access = AccessLevel.PUBLIC, builderMethodName = "hiddenBuilder")
  public EnqueueFeedbackBatchCommand(@JsonProperty(required = true, value = "payloads") final List<EnqueueFeedbackCommand> payloads) {
    this.payloads = payloads;
  }

  /**
   * Pre-fills payloads so the returned builder already carries the list. A null or empty list is
   * not rejected here or in the constructor.
   */
  public static EnqueueFeedbackBatchCommandBuilder builder(final List<EnqueueFeedbackCommand> payloads) {
    return EnqueueFeedbackBatchCommand.hiddenBuilder()
        .payloads(payloads);
  }

}
