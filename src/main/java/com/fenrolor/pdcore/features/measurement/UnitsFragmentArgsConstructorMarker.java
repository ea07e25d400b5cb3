package com.fenrolor.pdcore.features.measurement;

// Marker type that selects the public UnitsFragmentArgs constructor.
public abstract class UnitsFragmentArgsConstructorMarker {
}
