/*
 * Adds an interval in milliseconds to the scheduled-work command's fields. Lombok generates its
 * getter and a toString that includes the parent's fields.
 */
package scheduling;

import lombok.Getter;
import lombok.ToString;

/**
 * A scheduled-work command that also carries an interval in milliseconds.
 */
@Getter
@ToString(callSuper = true)
public abstract class IntervalScheduledWorkCommand extends ScheduledWorkCommandBase {
    /**
     * Boxed, so null is accepted.
     */
    private final Long intervalMilisec;

    public IntervalScheduledWorkCommand(String userId, String traceId, String scheduleCommandName,
            String externalScheduledWorkId, Long intervalMilisec) {
        super(userId, traceId, scheduleCommandName, externalScheduledWorkId);
        this.intervalMilisec = intervalMilisec;
    }
}
