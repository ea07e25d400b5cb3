/*
 * Abstract ConstraintLayout base implementing w_2, holding the constant DEFAULT_STATE of 0.
 */
package constraint;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.views.w_2;

public abstract class BaseConstraintLayout extends ConstraintLayout implements w_2 {
    public static final int DEFAULT_STATE;

    protected BaseConstraintLayout() {
        // Passes null for both parent constructor arguments.
        super(null, null);
    }

    static {
        DEFAULT_STATE = 0;
    }
}
