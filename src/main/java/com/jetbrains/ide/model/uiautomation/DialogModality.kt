package com.jetbrains.ide.model.uiautomation

/**
 * Whether a dialog blocks the rest of the window.
 */
enum class DialogModality {
    Modal,
    Modeless
}
