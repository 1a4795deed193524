package com.jetbrains.ide.model.notifications

/**
 * The kind of a message box.
 */
enum class MessageBoxType {
    Info,
    Warning,
    Error,
    Question
}
