/*
 * Checks the wire form of configuration and settings models. Values written and read with one
 * plain serialization context come back equal, and custom data carried between the joined
 * protocols follows each map change. Readers must refuse a negative list count or an enum ordinal
 * outside the enum, and each enum marshaller must write nothing but a bare Int ordinal.
 */
package com.jetbrains.ide.model

import com.jetbrains.ide.model.notifications.MessageBoxResponse
import com.jetbrains.ide.model.resxEditor.ResxEditorCellValidation
import com.jetbrains.ide.model.uiautomation.BeIntercellSpacing
import com.jetbrains.rd.framework.ByteArrayBuffer
import com.jetbrains.rd.framework.IMarshaller
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class SettingsTest {
    /**
     * Two entries with different keys, so a round trip covers both a list count and key ordinals.
     */
    private val template = RunConfigurationTemplate(RunConfigurationExecutorDescriptor("run", "Run"), "dotnet", listOf("console", "web"),
        listOf(RunConfigurationTemplateEntry(RunConfigurationTemplateKey.Arguments, "--verbose"), RunConfigurationTemplateEntry(RunConfigurationTemplateKey.WorkingDirectory, "/src")))

    @Test
    fun `configuration reads back equal, and custom data follows on the other side`() {
        assertRoundTrips(RdConfigurationAndPlatform, RdConfigurationAndPlatform("Debug", "x64"))

        val sides = Sides()
        val data = RdCustomData()
        val back = sides.carry(data, RdCustomData)
        // The joined protocols deliver on the same thread, so the back map shows each put and
        // remove as soon as the front makes it.
        data.data["theme"] = "dark"
        assertEquals("dark", back.data["theme"])
        data.data.remove("theme")
        assertNull(back.data["theme"])
    }

    @Test
    fun `a run configuration template reads back equal`() {
        assertRoundTrips(RunConfigurationTemplate, template)
    }

    @Test
    fun `a run configuration template with a negative count or a key out of range is refused`() {
        val bytes = bytesOf(plainCtx()) { ctx, buffer -> RunConfigurationTemplate.write(ctx, buffer, template) }
        // The byte length of the executor and typeId alone. The test uses it as the offset where
        // the template's next value, a list count, begins.
        val executorAndType = bytesOf(plainCtx()) { ctx, buffer -> RunConfigurationExecutorDescriptor.write(ctx, buffer, template.executor); buffer.writeString(template.typeId) }.size
        // The buffer reads from position 0 of a copy, so moving the position and writing four
        // bytes overwrites that count with -1 and leaves the length unchanged.
        val negative = ByteArrayBuffer(bytes).apply { position = executorAndType; writeInt(-1) }.toByteArray()
        assertFailsWith<NullPointerException> { RunConfigurationTemplate.readFrom(negative) }

        val entry = bytesOf(plainCtx()) { ctx, buffer -> RunConfigurationTemplateEntry.write(ctx, buffer, template.entries[0]) }
        // The position is 0, so this overwrites the entry's first four bytes with 3; the test
        // takes those bytes to be the key's ordinal.
        val outOfRange = ByteArrayBuffer(entry).apply { writeInt(3) }.toByteArray()
        assertFailsWith<IllegalArgumentException> { RunConfigurationTemplateEntry.readFrom(outOfRange) }
    }

    @Test
    fun `each enum with a reader and writer travels as its ordinal, and an ordinal out of range is refused`() {
        val marshallers: List<Pair<IMarshaller<out Enum<*>>, Array<out Enum<*>>>> = listOf(
            LineSeparators.marshaller to LineSeparators.values(),
            SmartBackspaceKind.marshaller to SmartBackspaceKind.values(),
            LineMarkerPosition.marshaller to LineMarkerPosition.values(),
            ContentAlignmentKind.marshaller to ContentAlignmentKind.values(),
            MessageBoxResponse.marshaller to MessageBoxResponse.values(),
            BeIntercellSpacing.marshaller to BeIntercellSpacing.values(),
            DiagramLineTypeModel.marshaller to DiagramLineTypeModel.values(),
            CodeLensAnchorKind.marshaller to CodeLensAnchorKind.values(),
            ResxEditorCellValidation.marshaller to ResxEditorCellValidation.values()
        )
        for ((marshaller, values) in marshallers) {
            // Each pair holds a marshaller together with its own enum's values, so the cast only
            // lets write accept them as Enum<*>.
            @Suppress("UNCHECKED_CAST")
            marshaller as IMarshaller<Enum<*>>
            for (value in values) {
                val bytes = bytesOf(plainCtx()) { ctx, buffer -> marshaller.write(ctx, buffer, value) }
                // The whole encoding is the ordinal as four big-endian bytes; ordinal 2, for
                // example, is 00 00 00 02.
                assertContentEquals(bytesOf(plainCtx()) { _, buffer -> buffer.writeInt(value.ordinal) }, bytes)
                assertEquals(value, marshaller.readFrom(bytes))
            }
            // These are the nearest ordinals outside 0..lastIndex on either side: for an enum of
            // three values, -1 and 3.
            for (ordinal in listOf(-1, values.size)) {
                val bytes = bytesOf(plainCtx()) { _, buffer -> buffer.writeInt(ordinal) }
                assertFailsWith<IllegalArgumentException>(marshaller._type.simpleName) { marshaller.readFrom(bytes) }
            }
        }
        val ctx = plainCtx()
        // RunConfigurationTemplateKey is checked through its reader and writer objects, called as
        // functions on one shared context.
        for (key in RunConfigurationTemplateKey.values()) {
            val bytes = bytesOf(ctx) { c, buffer -> RunConfigurationTemplateKeyWriter()(c, buffer, key) }
            assertEquals(key, RunConfigurationTemplateKeyReader()(ctx, ByteArrayBuffer(bytes)))
        }
        assertFailsWith<IllegalArgumentException> { RunConfigurationTemplateKeyReader()(ctx, ByteArrayBuffer(bytesOf(ctx) { _, buffer -> buffer.writeInt(-1) })) }
    }
}
