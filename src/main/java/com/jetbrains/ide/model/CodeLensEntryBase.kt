/*
 * Holds the fields every code lens entry shares, and its companion decodes an entry whose concrete
 * type id the reader does not know. The known fields are read in a fixed order: provider id,
 * optional polymorphic icon, long presentation, then the action list. All bytes left up to the
 * declared object size are kept in a CodeLensEntryBase_Unknown, which writes them back in that
 * same order.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter

@Suppress("EXPERIMENTAL_API_USAGE","EXPERIMENTAL_UNSIGNED_LITERALS","PackageDirectoryMismatch","UnusedImport","unused","LocalVariableName","CanBeVal","PropertyName","EnumEntryName","ClassName","ObjectPropertyName","UnnecessaryVariable","SpellCheckingInspection")
abstract class CodeLensEntryBase(
  val providerId: String,
  val icon: IconModel?,
  val longPresentation: String,
  val extraActions: List<CodeLensEntryExtraActionModel>

) : IPrintable {
    companion object : IAbstractDeclaration<CodeLensEntryBase> {
        override fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): CodeLensEntryBase  {
            // The start position plus size marks where the object ends. With start 100, size 40
            // and 130 reached after the known fields, the tail is 10 bytes.
            val objectStartPosition = buffer.position
            val providerId = buffer.readString()
            // A boolean flag comes before the icon, and false means null with no icon bytes after
            // it.
            val icon = if (buffer.readBoolean()) ctx.serializers.readPolymorphic<IconModel>(ctx, buffer, IconModel) else null
            val longPresentation = buffer.readString()
            val extraActions = buffer.readList { CodeLensEntryExtraActionModel.read(ctx, buffer) }
            // the rest of the object, up to its declared size, is kept as raw bytes
            val unknownBytes = ByteArray(objectStartPosition + size - buffer.position)
            buffer.readByteArrayRaw(unknownBytes)
            return CodeLensEntryBase_Unknown(providerId, icon, longPresentation, extraActions, unknownId, unknownBytes)
        }
        
    }
    override fun print(printer: PrettyPrinter)  {
        super.print(printer)
    }
}
