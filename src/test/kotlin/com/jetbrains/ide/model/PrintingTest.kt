/*
 * Checks the two text forms of generated models: toString puts a model, its nested model and its
 * empty list on one line, while print through a PrettyPrinter gives each field its own indented
 * line.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.test.Test
import kotlin.test.assertEquals

class PrintingTest {
    @Test
    fun `models print their fields, and on one line through singleLine`() {
        val entry = CounterCodeLensEntry(3, "usages", "usages", ImageSourceIconModel(2, 3), "3 usages", emptyList())
        assertEquals("CounterCodeLensEntry ( count = 3 text = \"usages\" providerId = \"usages\" " +
            "icon = ImageSourceIconModel ( iconPackStringId = 2 iconNameStringId = 3 ) longPresentation = \"3 usages\" extraActions = [] )", entry.toString())

        val model = CodeStructureTreeModel()
        // Only treeNodes is set, so toolWindowVisible prints as <not set> and navigateTo, a
        // signal, prints as <signal> instead of a value.
        model.treeNodes.set(CodeStructureTreeNodesList(listOf(CodeStructureTreeNode(1, 0, "class A"))))
        val printer = PrettyPrinter()
        model.print(printer)
        assertEquals("""
            CodeStructureTreeModel (
              toolWindowVisible = <not set>
              treeNodes = CodeStructureTreeNodesList (
                nodes = [
                  CodeStructureTreeNode (
                    id = 1
                    parentId = 0
                    text = "class A"
                  )
                ]
              )
              navigateTo = <signal>
            )
        """.trimIndent(), printer.toString())
    }
}
