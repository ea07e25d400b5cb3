package scheduling;

import com.fenrolor.cqrs.commands.Command;

import lombok.Getter;
import lombok.ToString;

/**
 * Base of the commands that manage a scheduled work: the command to schedule, by name, and the
 * caller's own id for the work.
 */
@Getter
@ToString(callSuper = true)
public abstract class ScheduledWorkCommandBase extends Command {
    private final String scheduleCommandName;
    private final String externalScheduledWorkId;

    public ScheduledWorkCommandBase(String userId, String traceId, String scheduleCommandName,
            String externalScheduledWorkId) {
        super(userId, traceId);
        this.scheduleCommandName = scheduleCommandName;
        this.externalScheduledWorkId = externalScheduledWorkId;
    }
}
