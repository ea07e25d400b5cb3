/*
 * Carries a user id, an optional trace id, a schedule command name, an optional external work id
 * and an interval in milliseconds. It is built by Jackson from JSON or by the Lombok builder, and
 * it passes all of these to IntervalScheduledWorkCommand without adding state of its own.
 */
package com.fenrolor.cqrs.commands.scheduler;

import scheduling.IntervalScheduledWorkCommand;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.ToString;

/**
 * Schedules another work at interval after last finished.
 * <p>
 * Logical command class.
 */

@ToString(callSuper = true)
public class ScheduleWorkFromLastFinishedCommand extends IntervalScheduledWorkCommand {

	@Builder
	@JsonCreator
	public ScheduleWorkFromLastFinishedCommand(@JsonProperty(value = "userId", required = true) String userId,
			@JsonProperty(value = "traceId") String traceId,
			@JsonProperty(value = "scheduleCommandName", required = true) String scheduleCommandName,
			@JsonProperty(value = "externalScheduledWorkId") String externalScheduledWorkId,
			@JsonProperty(value = "intervalMilisec", required = true) Long intervalMilisec) {
		// The argument order matches the base constructor directly. Nothing is checked or
		// defaulted here, so a null intervalMilisec reaches the base class as it is.
		super(userId, traceId, scheduleCommandName, externalScheduledWorkId, intervalMilisec);
	}

}
