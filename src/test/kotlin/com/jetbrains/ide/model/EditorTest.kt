/*
 * Tests the editor models over the protocol. Through carry, front's lookup, editable entity and
 * command processor must be mirrored on back, and calls that back answers must return to front.
 * Highlighters, live template data and signature items must round-trip, with strings sent as
 * interned ids when the ctx has the matching intern root. Bytes patched to an invalid value must
 * be refused. Each test that calls back sets back's handler before front calls sync, so every call
 * has an answer.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.ByteArrayBuffer
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.rdtext.intrinsics.TextBufferVersion
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertTrue

class EditorTest {
    /**
     * A shared text control id used by the entity test and the live template data.
     */
    private val textControl = TextControlId(EditableEntityId("file.kt"), 0, TextControlLocation.Editor)

    @Test
    fun `a custom lookup follows on the other side, which answers itemSelected`() {
        val sides = Sides()
        val lookup = CustomLookupModel()
        // carry returns back's copy of the lookup. The listener and the handler are set on it
        // before front sends anything.
        val back = sides.carry(lookup, CustomLookupModel)
        val items = mutableListOf<CustomLookupItemsModel>()
        back.items.advise(sides.lifetime) { items += it }
        // back answers true for any non-null argument, so sync(CompleteData(1)) returns true and
        // sync(null) returns false.
        back.itemSelected.set { it != null }

        val sent = CustomLookupItemsModel(listOf(CompletionItem("println"), CompletionItem("print")), 2, 0)
        lookup.items.fire(sent)
        lookup.selectedIndex.set(1)
        lookup.lastVisibleIndex.set(1)
        lookup.calculating.set(false)
        lookup.focusDegree.set(FocusDegreeModel.SemiFocused)

        // items is a signal, and back's listener collects each fired value, so the list must hold
        // exactly the one value sent.
        assertEquals(listOf(sent), items)
        assertEquals(listOf(1, 1, false, FocusDegreeModel.SemiFocused),
            listOf(back.selectedIndex.valueOrNull, back.lastVisibleIndex.valueOrNull, back.calculating.valueOrNull, back.focusDegree.valueOrNull))
        assertEquals(true, lookup.itemSelected.sync(CompleteData(1)))
        assertEquals(false, lookup.itemSelected.sync(null))
    }

    @Test
    fun `a document's text controls, text, comparison and crumbs follow on the other side`() {
        val sides = Sides()
        val entity = EditableEntity(null)
        val back = sides.carry(entity, EditableEntity)
        // back answers compareAllTextTask with its own text, so the front call below returns the
        // text only if that text reached back first.
        back.compareAllTextTask.set { back.text.text }

        entity.textControls[textControl] = TextControlModel(4)
        entity.text.text = "fun main() {}"
        entity.crumbsSession.set(CrumbSession(4, 100))

        // The entity was made with a null argument, and back must see sandboxInfo as null too.
        assertNull(back.sandboxInfo)
        assertEquals(TextControlModel(4), back.textControls[textControl])
        assertEquals("fun main() {}", back.text.text)
        assertEquals("fun main() {}", entity.compareAllTextTask.sync(Unit))
        // The crumb session made as CrumbSession(4, 100) is checked field by field: offset 4 and
        // timestamp 100.
        assertEquals(listOf(4, 100), back.crumbsSession.valueOrNull!!.let { listOf(it.offset, it.timestamp) })
    }

    @Test
    fun `highlighters cross with interned ids, and read back inline through a ctx with no intern root`() {
        val sides = Sides()
        // "ERROR" and "VCS_ADDED" are the strings expected to go out as interned ids.
        val lineMarker = LineMarkerHighlighterModel("gutter", 2, LineMarkerPosition.Right, true, 5, false, DocumentVersion(7), null, 11L, "ERROR", 3, 9)
        val vcsRange = CodeLensVcsRangeHighlighterModel(4, true, 1, true, DocumentVersion(7), "text", 12L, "VCS_ADDED", 0, 20)

        // Both models are written through front's context and read through back's.
        val lineMarkerBytes = bytesOf(sides.front.serializationContext) { ctx, buffer -> LineMarkerHighlighterModel.write(ctx, buffer, lineMarker) }
        val vcsRangeBytes = bytesOf(sides.front.serializationContext) { ctx, buffer -> CodeLensVcsRangeHighlighterModel.write(ctx, buffer, vcsRange) }
        assertEquals(lineMarker, LineMarkerHighlighterModel.readFrom(lineMarkerBytes, sides.back.serializationContext))
        assertEquals(vcsRange, CodeLensVcsRangeHighlighterModel.readFrom(vcsRangeBytes, sides.back.serializationContext))
        // Neither string appears as UTF-8 in the bytes, which shows that each went out as an id
        // rather than inline.
        assertTrue("ERROR" !in String(lineMarkerBytes, Charsets.UTF_8) && "VCS_ADDED" !in String(vcsRangeBytes, Charsets.UTF_8))

        // assertRoundTrips must also read these back equal when the text is written inline.
        assertRoundTrips(LineMarkerHighlighterModel, lineMarker)
        assertRoundTrips(CodeLensVcsRangeHighlighterModel, vcsRange)
    }

    @Test
    fun `a line marker position out of range is refused`() {
        val lineMarker = LineMarkerHighlighterModel(null, 2, LineMarkerPosition.Left, false, 5, false, DocumentVersion(7), null, 11L, "ERROR", 3, 9)
        val bytes = bytesOf(plainCtx()) { ctx, buffer -> LineMarkerHighlighterModel.write(ctx, buffer, lineMarker) }
        // position is the Int before the last field, the one-byte isActive
        val patched = ByteArrayBuffer(bytes).apply { position = bytes.size - 5; writeInt(2) }.toByteArray()
        // Seeking to size − 5 steps back over the 4-byte Int and the 1-byte flag, so 2 is written
        // into the position field; readFrom must then throw IllegalArgumentException.
        assertFailsWith<IllegalArgumentException> { LineMarkerHighlighterModel.readFrom(patched) }
    }

    @Test
    fun `live template models read back equal`() {
        // One variable, with a range, a macro and two lookup values, is shared by the initial data
        // and the snapshot.
        val variable = LiveTemplateVariableModel("name", "value", true, false, listOf(LiveTemplateVariableRangeModel(4, 9)),
            LiveTemplateMacroModel("suggestVariableName"), listOf("value", "item"), FocusBehaviour.Lookup)
        assertRoundTrips(LiveTemplateInitialDataModel, LiveTemplateInitialDataModel(textControl, TextBufferVersion(3, 1), listOf(variable), 20, TemplateHint.NextVariable))
        assertRoundTrips(LiveTemplateSnapshotModel, LiveTemplateSnapshotModel(textControl, 9, listOf(variable), 0))
        // One lookup item has an icon and the other has null; both must read back equal.
        assertRoundTrips(LiveTemplateLookupItemModel, LiveTemplateLookupItemModel("item", ImageSourceIconModel(1, 2)), LiveTemplateLookupItemModel("value", null))
    }

    @Test
    fun `signature items read back equal, the text interned when the ctx has the scope's root and inline when not`() {
        val sides = Sides()
        // scoped keeps the ctx's serializers and maps the ParameterInfoInternScope root to the
        // ctx's Protocol root, so SignatureItem text can be interned.
        fun scoped(ctx: SerializationCtx) = SerializationCtx(ctx.serializers, mapOf("ParameterInfoInternScope" to ctx.internRoots.getValue("Protocol")))
        val item = SignatureItem("f(a: Int, b: String)", listOf(2, 10), listOf(8, 19), 1, false, false)
        val raw = RawSignatureItem(RichTextBlockModel(listOf(RichTextModel("f(a)")), ContentAlignmentKind.Left, 0), null, 0, true, false)
        val described = RawSignatureItem(raw.signature, RichTextBlockModel(listOf(RichTextModel("Does f.")), ContentAlignmentKind.Center, 1), 0, false, true)

        val interned = bytesOf(scoped(sides.front.serializationContext)) { ctx, buffer -> SignatureItem.write(ctx, buffer, item) }
        assertEquals(item, SignatureItem.readFrom(interned, scoped(sides.back.serializationContext)))
        // The interned bytes must be shorter than those from plainCtx, where the text is written
        // out in full.
        assertTrue(interned.size < bytesOf(plainCtx()) { ctx, buffer -> SignatureItem.write(ctx, buffer, item) }.size)
        // One plain item and two raw items, one with a description and one without, go through a
        // single polymorphic round trip.
        assertRoundTrips(AbstractPolymorphic(SignatureItemModel), item, raw, described)
    }

    @Test
    fun `a signature item kind the reader has not registered is kept and written back byte for byte`() {
        val item = SignatureItem("f()", emptyList(), emptyList(), 0, true, false)
        val bytes = bytesOf(plainCtx()) { ctx, buffer -> ctx.serializers.writePolymorphic(ctx, buffer, item) }
        val reader = SerializationCtx(Serializers().apply { register(SignatureItemModel_Unknown) })

        val unknown = assertIs<SignatureItemModel_Unknown>(AbstractPolymorphic(SignatureItemModel).readFrom(bytes, reader))
        // currentArgumentIdx 0, isDeprecated true and isDisabled false must survive even though
        // the item kind is unknown to the reader.
        assertEquals(listOf(0, true, false), listOf(unknown.currentArgumentIdx, unknown.isDeprecated, unknown.isDisabled))
        assertContentEquals(bytes, bytesOf(reader) { ctx, buffer -> ctx.serializers.writePolymorphic(ctx, buffer, unknown) })
    }

    @Test
    fun `a signature item with a negative offset count is refused`() {
        val bytes = bytesOf(plainCtx()) { ctx, buffer -> SignatureItem.write(ctx, buffer, SignatureItem("f()", emptyList(), emptyList(), 0, false, false)) }
        // the two offset counts are the last two Ints
        val patched = ByteArrayBuffer(bytes).apply { position = bytes.size - 8; writeInt(-1) }.toByteArray()
        // Seeking to size − 8 puts −1 in the first of the two counts, and reading must then fail
        // with NullPointerException instead of building an item.
        assertFailsWith<NullPointerException> { SignatureItem.readFrom(patched) }
    }

    @Test
    fun `the current command follows on the other side, and back to null`() {
        val sides = Sides()
        val processor = RdCommandProcessor()
        val back = sides.carry(processor, RdCommandProcessor)

        // Setting a value on front must show it on back.
        processor.currentCommand.value = CommandDescriptor("Typing")
        assertEquals(CommandDescriptor("Typing"), back.currentCommand.value)
        // currentCommand is nullable, and clearing it on front must also clear it on back.
        processor.currentCommand.value = null
        assertNull(back.currentCommand.value)
    }
}
