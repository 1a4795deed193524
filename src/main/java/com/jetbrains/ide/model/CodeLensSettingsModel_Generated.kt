/*
 * Adds a codeLensSettingsModel property to SolutionModel that gets or creates the extension under
 * that key.
 */
package com.jetbrains.ide.model

val SolutionModel.codeLensSettingsModel get() = getOrCreateExtension("codeLensSettingsModel", ::CodeLensSettingsModel)
