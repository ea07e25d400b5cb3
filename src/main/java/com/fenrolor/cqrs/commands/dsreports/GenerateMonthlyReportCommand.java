/*
 * Adds no fields of its own. It forwards the user, trace, schedule time, scheduled work id,
 * external id and attempt to DoScheduledWorkCommand.
 */
package com.fenrolor.cqrs.commands.dsreports;

import com.fenrolor.cqrs.commands.scheduler.DoScheduledWorkCommand;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;

public class GenerateMonthlyReportCommand extends DoScheduledWorkCommand {

    /**
     * When reading JSON, Jackson requires userId, scheduledDateTime and scheduledWorkId. The
     * traceId, externalScheduledWorkId and attempt properties may be absent and then arrive as
     * null.
     */
    @Builder(builderMethodName = "hiddenBuilder")
    @JsonCreator
    public GenerateMonthlyReportCommand(@JsonProperty(required = true, value = "userId") String userId,
                                        @JsonProperty(required = false, value = "traceId") String traceId,
                                        @JsonProperty(required = true, value = "scheduledDateTime") Long scheduledDateTime,
                                        @JsonProperty(required = true, value = "scheduledWorkId") Long scheduledWorkId,
                                        @JsonProperty(required = false, value = "externalScheduledWorkId") String externalScheduledWorkId,
                                        @JsonProperty(required = false, value = "attempt") Integer attempt) {
        super(userId, traceId, scheduledDateTime, scheduledWorkId, externalScheduledWorkId, attempt);
    }

    /**
     * Only userId is preset. The caller must set the schedule fields on the returned builder,
     * because nothing here checks them.
     */
    public static GenerateMonthlyReportCommandBuilder builder(String userId) {
        return GenerateMonthlyReportCommand.hiddenBuilder()
                .userId(userId);
    }
}
