/*
 * An Answer that carries two final flags, enabled and required, both set by its constructor.
 */
package app.onboarding;

public final class FlaggedAnswer extends Answer {
    public final boolean enabled;
    public final boolean required;

    public FlaggedAnswer(boolean enabled, boolean required)
    {
        this.enabled = enabled;
        this.required = required;

    }

}
