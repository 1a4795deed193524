package com.jetbrains.ide.model.uiautomation

/**
 * What a path chooser picks.
 */
enum class PathChooser {
    File,
    Folder
}
