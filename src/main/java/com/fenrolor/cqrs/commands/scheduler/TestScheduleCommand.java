/*
 * Defines a test command with the same six values as the other DoScheduledWorkCommand subclasses.
 * It is created from JSON or through builder(userId), which starts the renamed Lombok builder with
 * the user id.
 */
package com.fenrolor.cqrs.commands.scheduler;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.ToString;

/**
 * Test command fired
 *
 * Logical command class.
 */
@ToString
public class TestScheduleCommand extends DoScheduledWorkCommand {

	@Builder(builderMethodName = "hiddenBuilder")
	@JsonCreator
	public TestScheduleCommand(@JsonProperty(value = "userId", required = true) String userId,
			@JsonProperty(value = "traceId") String traceId,
			@JsonProperty(value = "scheduledDateTime", required = true) Long scheduledDateTime,
			@JsonProperty(value = "scheduledWorkId", required = true) Long scheduledWorkId,
			@JsonProperty(value = "externalScheduledWorkId") String externalScheduledWorkId,
			@JsonProperty(value = "attempt") Integer attempt) {
		super(userId, traceId, scheduledDateTime, scheduledWorkId, externalScheduledWorkId, attempt);
	}

	/**
	 * Start here so userId is always supplied first, then set scheduledDateTime, scheduledWorkId
	 * and the rest on the returned builder.
	 */
	public static TestScheduleCommandBuilder builder(String userId) {
		return hiddenBuilder().userId(userId);
	}
}
