/*
 * Describes a request to schedule named work for a user. It carries a start time in
 * dateTimeInitial, flags for cancelling existing work and for retrying, and a retry backoff in
 * minutes. The constructor is used both by Jackson and by the Lombok builder behind
 * builder(userId). It fills in defaults: retryable becomes true and the backoff becomes 60
 * minutes.
 */
package com.fenrolor.cqrs.commands.scheduler;

import scheduling.ScheduledWorkCommandBase;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

/**
 * Schedule any work
 * <p>
 * Logical command class.
 */
@Getter
@ToString(callSuper = true)
@Setter // only customRetryBackoffInMinutes is not final, so it is the only one with a setter
public class ScheduleWorkCommand extends ScheduledWorkCommandBase {
    private final Long dateTimeInitial;
    private final boolean cancelExisting;
    private final boolean retryable;
    /**
     * The setter skips the constructor's defaulting, so a value set later may be zero or negative.
     */
    private int customRetryBackoffInMinutes;

    @Builder(builderMethodName = "hiddenBuilder")
    @JsonCreator
    public ScheduleWorkCommand(@JsonProperty(value = "userId", required = true) String userId,
            @JsonProperty(value = "traceId") String traceId,
            @JsonProperty(value = "scheduleCommandName", required = true) String scheduleCommandName,
            @JsonProperty(value = "externalScheduledWorkId") String externalScheduledWorkId,
            @JsonProperty(value = "dateTimeInitial", required = true) @NonNull Long dateTimeInitial,
            @JsonProperty(value = "customRetryBackoffInMinutes") Integer customRetryBackoffInMinutes,
            @JsonProperty(value = "cancelExisting") boolean cancelExisting,
            @JsonProperty(value = "retryable") Boolean retryable) {
        super(userId, traceId, scheduleCommandName, externalScheduledWorkId);
        this.dateTimeInitial = dateTimeInitial;
        // A primitive parameter, so JSON without cancelExisting gives false, while a missing
        // retryable gives true.
        this.cancelExisting = cancelExisting;
        this.retryable = retryable == null || retryable == true;
        // Null, zero and any negative value become 60; for example -5 gives 60 and 15 stays 15.
        this.customRetryBackoffInMinutes = customRetryBackoffInMinutes == null || customRetryBackoffInMinutes <= 0
                ? 60 : customRetryBackoffInMinutes; // default is 1/h
    }

    /**
     * Forces userId to be given first; other fields, including the required dateTimeInitial, are
     * then set on the returned builder.
     */
    public static ScheduleWorkCommandBuilder builder(String userId) {
        return hiddenBuilder().userId(userId);
    }
}
