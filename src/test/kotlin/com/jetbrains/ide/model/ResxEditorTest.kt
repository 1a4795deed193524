/*
 * Checks that a resx editor model made on both joined protocols stays in step. A request set on
 * the front appears on the back, and controls and cell values set into that request afterwards
 * follow it there.
 */
package com.jetbrains.ide.model

import com.jetbrains.ide.model.resxEditor.BeTextBlock
import com.jetbrains.ide.model.resxEditor.ResxEditorCellTextBox
import com.jetbrains.ide.model.resxEditor.ResxEditorCellValidation
import com.jetbrains.ide.model.resxEditor.ResxEditorControl
import com.jetbrains.ide.model.resxEditor.ResxEditorModel
import com.jetbrains.ide.model.resxEditor.ResxEditorRequest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs

class ResxEditorTest {
    @Test
    fun `a request and the controls set into it arrive on the other side`() {
        val sides = Sides()
        val front = ResxEditorModel.create(sides.lifetime, sides.front)
        val back = ResxEditorModel.create(sides.lifetime, sides.back)
        val request = ResxEditorRequest("Resources.resx")
        front.request.value = request
        assertEquals("Resources.resx", back.request.value!!.id)

        val cell = ResxEditorCellTextBox()
        // The control is set after the request has reached the back, so it must travel as an
        // update to that request, as must the cell's later text and validation.
        request.control.value = ResxEditorControl(cell)
        cell.text.value = "Hello"
        cell.validation.value = ResxEditorCellValidation.Warning
        val backCell = assertIs<ResxEditorCellTextBox>(back.request.value!!.control.value!!.content)
        assertEquals("Hello", backCell.text.value)
        assertEquals(ResxEditorCellValidation.Warning, backCell.validation.value)

        // A control of another kind replaces the first, and the back must read it as a
        // BeTextBlock.
        request.control.value = ResxEditorControl(BeTextBlock("Name"))
        assertEquals("Name", assertIs<BeTextBlock>(back.request.value!!.control.value!!.content).text.value)
    }
}
