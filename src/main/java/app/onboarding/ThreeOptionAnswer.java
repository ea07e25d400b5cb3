/*
 * Three shared instances, first, second and third, stand for the options. The class itself
 * declares no fields.
 */
package app.onboarding;

/**
 * Answer that has three options
 */
public final class ThreeOptionAnswer extends Answer {
    public static final ThreeOptionAnswer first = new ThreeOptionAnswer();
    public static final ThreeOptionAnswer second = new ThreeOptionAnswer();
    public static final ThreeOptionAnswer third = new ThreeOptionAnswer();
}
