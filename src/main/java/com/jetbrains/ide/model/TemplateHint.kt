package com.jetbrains.ide.model

/**
 * The hint shown while a live template is edited.
 */
enum class TemplateHint {
    None,
    NextVariable,
    Finish
}
