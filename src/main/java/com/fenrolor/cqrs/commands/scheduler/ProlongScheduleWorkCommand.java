/*
 * Requests that named scheduled work be extended by an interval in milliseconds, which is held by
 * IntervalScheduledWorkCommand. It adds the onlyOnceWithinInterval flag. Jackson or the Lombok
 * builder supplies the values, and the constructor turns a missing flag into true.
 */
package com.fenrolor.cqrs.commands.scheduler;

import scheduling.IntervalScheduledWorkCommand;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

/**
 * Prolongs scheduling task.
 * <p>
 * Logical command class.
 */
@ToString(callSuper = true)
@Getter
public class ProlongScheduleWorkCommand extends IntervalScheduledWorkCommand {
	private final boolean onlyOnceWithinInterval;

	@Builder
	@JsonCreator
	public ProlongScheduleWorkCommand(@JsonProperty(value = "userId", required = true) String userId,
			@JsonProperty(value = "traceId") String traceId,
			@JsonProperty(value = "scheduleCommandName", required = true) String scheduleCommandName,
			@JsonProperty(value = "externalScheduledWorkId") String externalScheduledWorkId,
			@JsonProperty(value = "intervalMilisec", required = true) Long intervalMilisec,
			@JsonProperty(value = "onlyOnceWithinInterval") Boolean onlyOnceWithinInterval) {
		super(userId, traceId, scheduleCommandName, externalScheduledWorkId, intervalMilisec);
		// Null and true both give true, so only an explicit false turns the flag off; JSON without
		// the field yields true. The null check comes first because the == true comparison unboxes
		// the Boolean.
		this.onlyOnceWithinInterval = (onlyOnceWithinInterval == null || onlyOnceWithinInterval == true);
	}
}
