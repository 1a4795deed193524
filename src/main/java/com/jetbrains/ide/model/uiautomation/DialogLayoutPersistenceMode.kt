package com.jetbrains.ide.model.uiautomation

/**
 * What of a dialog's layout is kept between showings.
 */
enum class DialogLayoutPersistenceMode {
    NONE,
    SIZE,
    SIZE_AND_POSITION
}
