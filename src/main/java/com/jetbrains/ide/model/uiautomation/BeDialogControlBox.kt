package com.jetbrains.ide.model.uiautomation

/**
 * The window buttons of a dialog.
 */
enum class BeDialogControlBox {
    NONE,
    CLOSE,
    MINIMIZE_MAXIMIZE_AND_CLOSE
}
