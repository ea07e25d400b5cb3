/*
 * Carries scheduled content-creation work for a user, built by Jackson from JSON or through the
 * Lombok builder reached by hiddenBuilder(). It hands every field to DoScheduledWorkCommand.
 */
package com.fenrolor.cqrs.commands.scheduler;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;

/**
 * Create content for user.
 * 
 */
public class CreateContentCommand extends DoScheduledWorkCommand {

	@Builder(builderMethodName = "hiddenBuilder")
	@JsonCreator
	public CreateContentCommand(@JsonProperty(value = "userId", required = true) String userId, @JsonProperty(value = "traceId") String traceId,
			@JsonProperty(value = "scheduledDateTime", required = true) Long scheduledDateTime,
			@JsonProperty(value = "scheduledWorkId", required = true) Long scheduledWorkId,
			@JsonProperty(value = "externalScheduledWorkId") String externalScheduledWorkId,
			@JsonProperty(value = "attempt") Integer attempt) {
		// No parameter is null-checked here, so userId, traceId, externalScheduledWorkId or
		// attempt may reach the base class as null.
		super(userId, traceId, scheduledDateTime, scheduledWorkId, externalScheduledWorkId, attempt);
	}

}
