package com.jetbrains.ide.model

/**
 * Where a text control is shown.
 */
enum class TextControlLocation {
    Editor,
    Preview
}
