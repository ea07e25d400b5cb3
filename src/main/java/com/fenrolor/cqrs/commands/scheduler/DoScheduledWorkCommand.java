/*
 * Shared fields for commands tied to one scheduled work: when it was due, its local and external
 * ids and which attempt this is. Lombok generates getters, and toString includes the base
 * command's fields.
 */
package com.fenrolor.cqrs.commands.scheduler;

import com.fenrolor.cqrs.commands.Command;

import lombok.Getter;
import lombok.ToString;

/**
 * Base of the commands the scheduler fires when a scheduled work is due.
 */
@Getter
@ToString(callSuper = true)
public abstract class DoScheduledWorkCommand extends Command {
    /**
     * All four are boxed types, so each can be null; nothing here checks them.
     */
    private final Long scheduledDateTime;
    private final Long scheduledWorkId;
    private final String externalScheduledWorkId;
    private final Integer attempt;

    public DoScheduledWorkCommand(String userId, String traceId, Long scheduledDateTime, Long scheduledWorkId,
            String externalScheduledWorkId, Integer attempt) {
        // userId and traceId are passed to the base Command unchanged.
        super(userId, traceId);
        this.scheduledDateTime = scheduledDateTime;
        this.scheduledWorkId = scheduledWorkId;
        this.externalScheduledWorkId = externalScheduledWorkId;
        this.attempt = attempt;
    }
}
