package com.jetbrains.ide.model

import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.util.string.PrettyPrinter

/**
 * The solution opened in the IDE. Its models, such as codeLensSettingsModel and
 * codeStructureTreeModel, are extensions made on first access.
 */
class SolutionModel : RdBindableBase() {
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("SolutionModel (")
        printer.print(")")
    }
}
