/*
 * Empty type; AddPeriodFragmentArgs takes it as an extra constructor parameter, passed null by
 * Builder.build.
 */
package com.fenrolor.pdcore.features.period;

public abstract class ArgsConstructorMarker {
}
