/*
 * Turns each result into a constraint state and passes it to the sink. The state is
 * ConstraintsNotMet with the controller's reason when the controller reports a violation, and the
 * shared Empty instance otherwise.
 */
package app.result;

import app.constraints.ConstraintState;
import app.constraints.ConstraintsNotMet;
import app.constraints.Empty;
import Ca.q_2;
import Ca.r_2;

public final class ResultDispatcher {
    public final ConstraintController handler;
    public final r_2 sink;

    public ResultDispatcher(ConstraintController handler, r_2 sink) {
        this.handler = handler;
        this.sink = sink;
    }

    /**
     * The sink is cast to q_2 before l is called, so a sink of any other type throws
     * ClassCastException.
     */
    public void onResult(Object removedNode) {
        ConstraintController handler = this.handler;
        ConstraintState state;
        if (handler.isViolatedBy(removedNode)) {
            state = new ConstraintsNotMet(handler.getReason());
        } else {
            state = Empty.INSTANCE;
        }
        ((q_2) this.sink).l(state);
    }
}
