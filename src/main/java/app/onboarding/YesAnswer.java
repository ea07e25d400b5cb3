/*
 * An Answer subtype with no fields, shared through its INSTANCE constant.
 */
package app.onboarding;

public final class YesAnswer extends Answer {
    public static final YesAnswer INSTANCE = new YesAnswer();
}
