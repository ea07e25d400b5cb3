/*
 * A field-free Answer kind that code shares through its single INSTANCE constant.
 */
package app.onboarding;

public final class NoAnswer extends Answer {
    public static final NoAnswer INSTANCE = new NoAnswer();
}
