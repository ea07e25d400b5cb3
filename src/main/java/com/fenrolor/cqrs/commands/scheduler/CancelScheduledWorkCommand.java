/*
 * Describes a request to cancel scheduled work, identified by a schedule command name and an
 * optional external work id. It is created by Jackson from JSON or through builder(userId), which
 * starts the renamed Lombok builder with the user id.
 */
package com.fenrolor.cqrs.commands.scheduler;

import scheduling.ScheduledWorkCommandBase;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.ToString;

/**
 * Logical command class.
 */
@ToString(callSuper = true)
public class CancelScheduledWorkCommand extends ScheduledWorkCommandBase {

	@Builder(builderMethodName = "hiddenBuilder")
	@JsonCreator
	public CancelScheduledWorkCommand(@JsonProperty(value = "userId", required = true) String userId,
			@JsonProperty(value = "traceId") String traceId,
			@JsonProperty(value = "externalScheduledWorkId") String externalScheduledWorkId,
			@JsonProperty(value = "scheduleCommandName", required = true) String scheduleCommandName) {
		// The base constructor takes the command name before the external id, the reverse of this
		// constructor's parameter order, so keep the two in step when adding parameters.
		super(userId, traceId, scheduleCommandName, externalScheduledWorkId);
	}

	/**
	 * Callers supply userId first, then set the remaining fields on the returned builder before
	 * build().
	 */
	public static CancelScheduledWorkCommandBuilder builder(String userId) {
		return hiddenBuilder().userId(userId);
	}
}
