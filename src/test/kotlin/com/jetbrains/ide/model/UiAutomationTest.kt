/*
 * Checks that UI automation controls carried between the joined protocols stay linked to the
 * originals. Values set on the front before carrying arrive with the control, and properties,
 * results and signals set on the back copies come back to the front at once. A button action kind
 * the reader lacks must survive a read and rewrite unchanged, and a margin must round-trip.
 */
package com.jetbrains.ide.model

import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeButtonAction
import com.jetbrains.ide.model.uiautomation.BeButtonAction_Unknown
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeCompletionItem
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeDialog
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeMarginItem
import com.jetbrains.ide.model.uiautomation.BePathChooserAction
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeScrollablePanel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTextBoxSettings
import com.jetbrains.ide.model.uiautomation.BeTreeConfiguration
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.DialogModality
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.PathChooser
import com.jetbrains.ide.model.uiautomation.UpdateSourceTrigger
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertIs

class UiAutomationTest {
    /**
     * Reads and writes any BeControl together with its concrete kind, which is why each carried
     * copy is checked with assertIs.
     */
    private val controls = AbstractPolymorphic(BeControl)

    @Test
    fun `a dialog sent to the other side sends back its result, and its path chooser the path and click`() {
        val sides = Sides()
        val chooser = BePathChooserAction(PathChooser.Folder)
        val dialog = BeDialog(BeScrollablePanel(BeLabel(true)), DialogModality.Modal, "Settings")
        // Set before carrying, so the back copy must already hold them when carry returns.
        dialog.buttons.set(listOf(BeButton("Browse", chooser)))
        dialog.extraFooterContent.set(BeLabel(false))
        var clicks = 0
        // Advised on the front chooser before the back fires, so the single click from the back
        // counts once.
        chooser.click.advise(sides.lifetime) { clicks++ }

        val back = assertIs<BeDialog>(sides.carry(dialog, controls))
        assertEquals("Settings", back.title)
        assertIs<BeLabel>(back.content.content)
        assertIs<BeLabel>(back.extraFooterContent.valueOrNull)
        val button = back.buttons.valueOrNull!!.single()
        assertEquals("Browse", button.text)
        val backChooser = assertIs<BePathChooserAction>(button.action)
        // Result, path and click are all set on the back copy, and the asserts below read them
        // from the front objects.
        back.result.set(DialogResult.Ok)
        backChooser.selectedPath.value = "/home"
        backChooser.click.fire(Unit)

        assertEquals(DialogResult.Ok, dialog.result.valueOrNull)
        assertEquals("/home", chooser.selectedPath.value)
        assertEquals(1, clicks)
    }

    @Test
    fun `a text box, combo box, label and tree grid sent to the other side send back what is set there`() {
        val sides = Sides()
        val textBox = BeTextBox(BeTextBoxSettings())
        // The completion item nests rich text in a BeRichText, which the back reads through
        // leftText.text.
        textBox.completionItems.set(listOf(BeCompletionItem(ImageSourceIconModel(1, 1), BeRichText(RichTextModel("println")), "println")))
        val comboBox = BeComboBox(BeTextBoxSettings(UpdateSourceTrigger.LostFocus))
        comboBox.values.add(BeLabel(false))
        val label = BeLabel(true)
        val grid = BeTreeGrid(BeTreeGridLine(listOf("root")), BeTreeConfiguration(listOf("Name", "Value")))

        // Each control gets its own carrier property, so the four back copies are independent. The
        // destructuring relies on map keeping the list's order.
        val (backTextBox, backComboBox, backLabel, backGrid) = listOf(textBox, comboBox, label, grid).map { sides.carry(it, controls) }
        assertIs<BeTextBox>(backTextBox)
        assertEquals(RichTextModel("println"), backTextBox.completionItems.valueOrNull!!.single().leftText.text)
        backTextBox.text.value = "print"
        backTextBox.caret.value = 5
        assertEquals("print", textBox.text.value)
        assertEquals(5, textBox.caret.value)

        assertIs<BeComboBox>(backComboBox)
        // Added after carrying, so the back list grows from one value to two.
        comboBox.values.add(BeLabel(true))
        assertEquals(2, backComboBox.values.size)
        // Settings given in the constructor arrive with the combo box.
        assertEquals(UpdateSourceTrigger.LostFocus, backComboBox.settings.updateSourceTrigger)
        backComboBox.text.value = "second"
        assertEquals("second", comboBox.text.value)

        // A change to the back label's text comes back to the front label.
        assertIs<BeLabel>(backLabel).text.value = "Name:"
        assertEquals("Name:", label.text.value)

        assertIs<BeTreeGrid>(backGrid)
        assertEquals(listOf("root"), backGrid.fakeRoot.cells)
        assertEquals(listOf("Name", "Value"), backGrid.configuration.columns)
        backGrid.emptyText.value = RichTextModel("Nothing to show")
        assertEquals(RichTextModel("Nothing to show"), grid.emptyText.value)
    }

    @Test
    fun `a button action kind the reader has not registered is kept and written back byte for byte`() {
        // Written with every type of the root registered, so the bytes hold the path chooser's own
        // kind.
        val bytes = bytesOf(plainCtx()) { ctx, buffer -> ctx.serializers.writePolymorphic(ctx, buffer, BePathChooserAction(PathChooser.File)) }
        // This reader registers only BeButtonAction_Unknown, so the path chooser's kind is foreign
        // to it and is read as unknown.
        val reader = SerializationCtx(Serializers().apply { register(BeButtonAction_Unknown) })

        val unknown = assertIs<BeButtonAction_Unknown>(AbstractPolymorphic(BeButtonAction).readFrom(bytes, reader))
        // Writing the unknown value again through the same reader must give the same bytes, so
        // nothing of the foreign kind is lost on the way through.
        assertContentEquals(bytes, bytesOf(reader) { ctx, buffer -> ctx.serializers.writePolymorphic(ctx, buffer, unknown) })
    }

    @Test
    fun `a margin reads back equal`() {
        assertRoundTrips(BeMargin, BeMargin(BeMarginItem(1), BeMarginItem(2), BeMarginItem(3), BeMarginItem(4)))
    }
}
