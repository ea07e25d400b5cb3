package app.text

/**
 * The text with its spaces and line feeds made no-break spaces (NbspReplacer), so a heading never
 * breaks over lines.
 */
fun String.normalizeSpaces(): CharSequence = NbspReplacer(this)
