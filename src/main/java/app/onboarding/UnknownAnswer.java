/*
 * A field-free Answer subtype, used through its shared INSTANCE constant.
 */
package app.onboarding;

public final class UnknownAnswer extends Answer
{
    public static final UnknownAnswer INSTANCE = new UnknownAnswer();
}
