/*
 * An Answer with no state of its own, exposed as one shared INSTANCE.
 */
package app.onboarding;

public final class SkipAnswer extends Answer {
    public static final SkipAnswer INSTANCE = new SkipAnswer();
}
