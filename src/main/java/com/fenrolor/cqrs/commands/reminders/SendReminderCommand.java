/*
 * Defines the command for a scheduled reminder for a user. It is built either by the Lombok
 * builder or by Jackson from JSON, and it passes all six values straight to
 * DoScheduledWorkCommand.
 */
package com.fenrolor.cqrs.commands.reminders;

import com.fenrolor.cqrs.commands.scheduler.DoScheduledWorkCommand;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.NonNull;

/**
 * Logical command class.
 */
public class SendReminderCommand extends DoScheduledWorkCommand {
	
	@Builder
	@JsonCreator
	public SendReminderCommand(@JsonProperty(value = "userId", required = true) @NonNull String userId,
			@JsonProperty(value = "traceId") String traceId, @JsonProperty(value = "scheduledDateTime",required = true) @NonNull Long scheduledDateTime,
			@JsonProperty(value = "scheduledWorkId", required = true) @NonNull Long scheduledWorkId,
			@JsonProperty(value = "externalScheduledWorkId", required = true) @NonNull String externalScheduledWorkId,
			@JsonProperty(value = "attempt") Integer attempt) {
		super(userId, traceId, scheduledDateTime, scheduledWorkId, externalScheduledWorkId,
				attempt);
	}

}
