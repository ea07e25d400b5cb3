/*
 * A stateless Answer kind that callers reach through the shared INSTANCE.
 */
package app.onboarding;

public final class UsageChoice extends Answer {
    public static final UsageChoice INSTANCE = new UsageChoice();
}
