/*
 * An Answer subtype with no fields, used through its shared INSTANCE constant.
 */
package app.onboarding;

public final class NotSureAnswer  extends Answer{
    public static final NotSureAnswer INSTANCE = new NotSureAnswer();
}
