/*
 * Gives each SolutionModel one code-structure tree model, created on first access.
 */
package com.jetbrains.ide.model

val SolutionModel.codeStructureTreeModel get() = getOrCreateExtension("codeStructureTreeModel", ::CodeStructureTreeModel)
