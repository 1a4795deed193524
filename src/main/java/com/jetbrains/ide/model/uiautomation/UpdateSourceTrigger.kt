package com.jetbrains.ide.model.uiautomation

/**
 * When the text of a text box is sent.
 */
enum class UpdateSourceTrigger {
    TextChanged,
    LostFocus
}
