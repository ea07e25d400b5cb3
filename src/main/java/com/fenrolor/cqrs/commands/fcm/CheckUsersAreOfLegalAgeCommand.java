/*
 * A scheduled-work command that adds no fields or logic of its own, so its type alone names the
 * job. Its constructor and builder only pass the user, trace and scheduling details up to
 * DoScheduledWorkCommand. The builder's build() calls the same constructor Jackson uses.
 */
package com.fenrolor.cqrs.commands.fcm;

import com.fenrolor.cqrs.commands.scheduler.DoScheduledWorkCommand;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@ToString
public class CheckUsersAreOfLegalAgeCommand extends DoScheduledWorkCommand {

    /**
     * Only scheduledDateTime and scheduledWorkId are required in JSON. User, trace, external id
     * and attempt may be absent, and they then arrive as null.
     */
    @JsonCreator
    public CheckUsersAreOfLegalAgeCommand(@JsonProperty("userId") String userId,
                                          @JsonProperty("traceId") String traceId,
                                          @JsonProperty(value = "scheduledDateTime", required = true) Long scheduledDateTime,
                                          @JsonProperty(value = "scheduledWorkId", required = true) Long scheduledWorkId,
                                          @JsonProperty("externalScheduledWorkId") String externalScheduledWorkId,
                                          @JsonProperty("attempt") Integer attempt
    ) {
        super(userId, traceId, scheduledDateTime, scheduledWorkId, externalScheduledWorkId, attempt);
    }

    /**
     * Presets the four scheduling values and leaves userId and traceId null unless set afterwards.
     * For example, builder(t, 42L, null, 1).build() yields scheduledWorkId 42 and attempt 1 with
     * no user.
     */
    public static CheckUsersAreOfLegalAgeCommandBuilder builder(Long scheduledDateTime, Long scheduledWorkId,
                                                                String externalScheduledWorkId, Integer attempt) {
        return hiddenBuilder().attempt(attempt).externalScheduledWorkId(externalScheduledWorkId)
                .scheduledDateTime(scheduledDateTime).scheduledWorkId(scheduledWorkId);
    }

    public static CheckUsersAreOfLegalAgeCommandBuilder hiddenBuilder() {
        return new CheckUsersAreOfLegalAgeCommandBuilder();
    }

    @Setter
    @Accessors(fluent = true)
    @ToString
    public static class CheckUsersAreOfLegalAgeCommandBuilder {

        private String userId;
        private String traceId;

        private Long scheduledDateTime;
        private Long scheduledWorkId;
        private String externalScheduledWorkId;
        private Integer attempt;

        /**
         * Argument order matches the constructor, which hands all six values unchanged to the
         * superclass.
         */
        public CheckUsersAreOfLegalAgeCommand build() {
            return new CheckUsersAreOfLegalAgeCommand(this.userId, this.traceId, this.scheduledDateTime,
                    this.scheduledWorkId, this.externalScheduledWorkId, this.attempt);
        }
    }
}
