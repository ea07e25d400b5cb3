package app.cyclephase

/**
 * Per-card state of a [CyclePhaseView]; the card keeps no fields of its own here yet.
 */
internal class PhaseViewState
