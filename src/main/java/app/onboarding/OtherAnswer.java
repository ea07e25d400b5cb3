/*
 * A stateless Answer kind, reached through the shared INSTANCE constant.
 */
package app.onboarding;

public final class OtherAnswer extends Answer {
    public static final OtherAnswer INSTANCE = new OtherAnswer();

}
