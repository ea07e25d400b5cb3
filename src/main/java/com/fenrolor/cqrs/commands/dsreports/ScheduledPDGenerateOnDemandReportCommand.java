/*
 * Is the scheduled-work form of the on-demand report request. It has no fields of its own and
 * hands the user, trace, schedule and attempt data to DoScheduledWorkCommand.
 */
package com.fenrolor.cqrs.commands.dsreports;

import com.fenrolor.cqrs.commands.scheduler.DoScheduledWorkCommand;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.ToString;

/**
 * The base class's string form is included, since this class declares no fields to print.
 */
@ToString(callSuper = true)
public class ScheduledPDGenerateOnDemandReportCommand extends DoScheduledWorkCommand {

    /**
     * No public builder() wraps hiddenBuilder here, so the builder is reached only through
     * hiddenBuilder. JSON must supply userId, scheduledDateTime and scheduledWorkId.
     */
    @Builder(builderMethodName = "hiddenBuilder")
    @JsonCreator
    public ScheduledPDGenerateOnDemandReportCommand(@JsonProperty(required = true, value = "userId") String userId,
                                                    @JsonProperty(required = false, value = "traceId") String traceId,
                                                    @JsonProperty(required = true, value = "scheduledDateTime") Long scheduledDateTime,
                                                    @JsonProperty(required = true, value = "scheduledWorkId") Long scheduledWorkId,
                                                    @JsonProperty(required = false, value = "externalScheduledWorkId") String externalScheduledWorkId,
                                                    @JsonProperty(required = false, value = "attempt") Integer attempt) {
        super(userId, traceId, scheduledDateTime, scheduledWorkId, externalScheduledWorkId, attempt);
    }
}
