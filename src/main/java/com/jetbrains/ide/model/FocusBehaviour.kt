package com.jetbrains.ide.model

/**
 * Where the focus goes when a live template variable is reached.
 */
enum class FocusBehaviour {
    Editor,
    Lookup
}
