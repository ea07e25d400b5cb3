/*
 * Requests a one-off report of a given type, starting at a date, for a user. Both JSON and the
 * builder go through one constructor, which rejects a null user, date or type.
 */
package com.fenrolor.cqrs.commands.dsreports;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

@Getter
@ToString(callSuper = true)
public class GenerateOnDemandReportCommand extends Command {

    @NonNull private final LocalDate startDate;
    @NonNull private final String reportType;

    /**
     * Lombok's default builder() is kept, so no field is preset. A missing required value fails in
     * the constructor's null checks with a NullPointerException.
     */
    @Builder
    @JsonCreator
    public GenerateOnDemandReportCommand(@JsonProperty(required = true, value = "userId") @NonNull String userId,
                                         @JsonProperty(required = false, value = "traceId") String traceId,
                                         @JsonProperty(required = true, value = "startDate") @NonNull LocalDate startDate,
                                         @JsonProperty(required = true, value = "reportType") @NonNull String reportType
                                        ) {
        super(userId, traceId);
        this.startDate = startDate;
        this.reportType = reportType;
    }
}
