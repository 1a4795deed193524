/*
 * Checks that code lens data crosses the protocol intact. Entries of each kind must read back
 * equal in a polymorphic round trip. An entry or ordering kind the reader has not registered must
 * come back as the matching _Unknown class and write back the same bytes. The settings model,
 * whether made by create or reached through the solution, must mirror changes made on front onto
 * back.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNull

class CodeLensTest {
    private val icon = ImageSourceIconModel(2, 3)
    private val actions = listOf(CodeLensEntryExtraActionModel("blame", "Show blame"))

    @Test
    fun `entries of each kind read back equal`() {
        // One entry of each of three kinds checks every kind's reader and writer; the text entry
        // also covers a null argument and an empty action list.
        val entries = listOf(
            CounterCodeLensEntry(3, "usages", "usages", icon, "3 usages", actions),
            TextCodeLensEntry("author", "vcs", null, "last changed by author", emptyList()),
            RichTextCodeLensEntry(RichTextModel("rich"), "rich", icon, "rich text", actions)
        )
        // assertEquals is typed to CodeLensEntryBase so that entries of different kinds compare
        // through one type.
        for (entry in entries) assertEquals<CodeLensEntryBase>(entry, AbstractPolymorphic(CodeLensEntryBase).roundTrip(entry))
    }

    @Test
    fun `an entry kind the reader has not registered is kept and written back byte for byte`() {
        val entry = CounterCodeLensEntry(3, "usages", "usages", icon, "3 usages", actions)
        val bytes = bytesOf(plainCtx()) { ctx, buffer -> ctx.serializers.writePolymorphic(ctx, buffer, entry) }
        // The reader registers only the icon type and the unknown class, so the entry kind itself
        // is unknown to it while the icon can still be read.
        val reader = SerializationCtx(Serializers().apply { register(ImageSourceIconModel); register(CodeLensEntryBase_Unknown) })

        val unknown = assertIs<CodeLensEntryBase_Unknown>(AbstractPolymorphic(CodeLensEntryBase).readFrom(bytes, reader))
        // The base fields stay readable on the unknown entry.
        assertEquals(listOf("usages", "3 usages"), listOf(unknown.providerId, unknown.longPresentation))
        assertEquals(icon, unknown.icon)
        // Writing the unknown back must give the original bytes, so a side can pass on a kind it
        // does not know without loss.
        assertContentEquals(bytes, bytesOf(reader) { ctx, buffer -> ctx.serializers.writePolymorphic(ctx, buffer, unknown) })
    }

    @Test
    fun `code lens settings follow on the other side, made by create and on the solution`() {
        val sides = Sides()
        val provider = CodeLensProviderModel("vcs", "Version control", CodeLensAnchorKind.Below, listOf(CodeLensRelativeOrderingFirst(), CodeLensRelativeOrderingAfter("usages")))
        // One model on each side, on the same lifetime; each change made on front is checked on
        // back.
        val front = CodeLensSettingsModel.create(sides.lifetime, sides.front)
        val back = CodeLensSettingsModel.create(sides.lifetime, sides.back)

        front.providers["vcs"] = provider
        front.showUnavailableLenses.set(true)
        front.providersLoaded.value = true
        assertEquals(provider, back.providers["vcs"])
        // back's showUnavailableLenses is read with valueOrNull, which stays null until a value
        // arrives.
        assertEquals(true, back.showUnavailableLenses.valueOrNull)
        assertEquals(true, back.providersLoaded.value)
        // A removal must also cross, leaving no vcs entry on back.
        front.providers.remove("vcs")
        assertNull(back.providers["vcs"])

        val (frontSolution, backSolution) = sides.solutions()
        frontSolution.codeLensSettingsModel.providers["vcs"] = provider
        assertEquals(provider, backSolution.codeLensSettingsModel.providers["vcs"])
    }

    @Test
    fun `an ordering kind the reader has not registered is kept and written back byte for byte`() {
        val provider = CodeLensProviderModel("vcs", "Version control", CodeLensAnchorKind.Above, listOf(CodeLensRelativeOrderingBefore("usages")))
        // The writer registers the settings model's types so it can write the ordering; the reader
        // registers only the anchor kind and the unknown ordering.
        val writer = plainCtx().also { CodeLensSettingsModel.register(it.serializers) }
        val bytes = bytesOf(writer) { ctx, buffer -> CodeLensProviderModel.write(ctx, buffer, provider) }
        val reader = SerializationCtx(Serializers().apply { register(CodeLensAnchorKind.marshaller); register(CodeLensRelativeOrdering_Unknown) })

        val read = CodeLensProviderModel.readFrom(bytes, reader)
        // single also fails unless exactly one ordering was read.
        assertIs<CodeLensRelativeOrdering_Unknown>(read.relativeOrderings.single())
        assertContentEquals(bytes, bytesOf(reader) { ctx, buffer -> CodeLensProviderModel.write(ctx, buffer, read) })
    }
}
