package com.fenrolor.pdcore.features.pregnancy.model

/** Types of results expected from the pregnancy features. */
enum class ResultType {
    SETUP,
    END,
    PAST,
    DELETED,
    STOP,
    EDIT
}
