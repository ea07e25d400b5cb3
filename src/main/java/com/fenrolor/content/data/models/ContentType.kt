/*
 * Lists the content kinds, each paired with its lowercase string form in type.
 */
package com.fenrolor.content.data.models

enum class ContentType(val type: String) {
    PROGRAM("program"),
    VIDEO("video"),
    AUDIO("audio"),
    WEBLINK("weblink"),
    BUNDLE("bundle"),
    SHOW_MORE("show_more"),
    NONE("none"),
    ACTION("action")
}
