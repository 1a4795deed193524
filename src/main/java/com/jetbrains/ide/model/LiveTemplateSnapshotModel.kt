/*
 * Captures a live-template editing state (a text control, a caret offset, a list of variables and
 * an index for the current one) and carries it over an rd buffer through the companion marshaller.
 * The write method emits the four fields in a fixed order and the read method consumes them in
 * that same order, so any field change must be mirrored in both. Equality, hashing and
 * pretty-printing all cover the same four fields.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

@Suppress("EXPERIMENTAL_API_USAGE","EXPERIMENTAL_UNSIGNED_LITERALS","PackageDirectoryMismatch","UnusedImport","unused","LocalVariableName","CanBeVal","PropertyName","EnumEntryName","ClassName","ObjectPropertyName","UnnecessaryVariable","SpellCheckingInspection")
data class LiveTemplateSnapshotModel (
    val textControl: TextControlId,
    val caretOffset: Int,
    val variables: List<LiveTemplateVariableModel>,
    val currentVariable: Int
) : IPrintable {
    //companion
    
    companion object : IMarshaller<LiveTemplateSnapshotModel> {
        override val _type: KClass<LiveTemplateSnapshotModel> = LiveTemplateSnapshotModel::class
        
        /**
         * Fields must be read in exactly the order write emits them; a mismatch shifts every later
         * field.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): LiveTemplateSnapshotModel  {
            val textControl = TextControlId.read(ctx, buffer)
            val caretOffset = buffer.readInt()
            val variables = buffer.readList { LiveTemplateVariableModel.read(ctx, buffer) }
            val currentVariable = buffer.readInt()
            return LiveTemplateSnapshotModel(textControl, caretOffset, variables, currentVariable)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: LiveTemplateSnapshotModel) {
            TextControlId.write(ctx, buffer, value.textControl)
            buffer.writeInt(value.caretOffset)
            // Each element is encoded by LiveTemplateVariableModel's own marshaller, so this
            // list's wire layout depends on that type.
            buffer.writeList(value.variables) { v -> LiveTemplateVariableModel.write(ctx, buffer, v) }
            buffer.writeInt(value.currentVariable)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime-class comparison means only objects of exactly this class can compare equal.
        if (other == null || other::class != this::class) return false
        
        other as LiveTemplateSnapshotModel
        
        if (textControl != other.textControl) return false
        if (caretOffset != other.caretOffset) return false
        // List equality is element-wise and order-sensitive, so the same variables in another
        // order are unequal.
        if (variables != other.variables) return false
        if (currentVariable != other.currentVariable) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int {
        var __r = 0
        // Folds the equals fields with multiplier 31 (r = r*31 + h, overflow wraps), so equal
        // snapshots always hash equally.
        __r = __r*31 + textControl.hashCode()
        __r = __r*31 + caretOffset.hashCode()
        __r = __r*31 + variables.hashCode()
        __r = __r*31 + currentVariable.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter) {
        printer.println("LiveTemplateSnapshotModel (")
        // Inside this block print and println go to the printer, putting each field on its own
        // indented line.
        printer.indent {
            print("textControl = "); textControl.print(printer); println()
            print("caretOffset = "); caretOffset.print(printer); println()
            print("variables = "); variables.print(printer); println()
            print("currentVariable = "); currentVariable.print(printer); println()
        }
        printer.print(")")
    }
}
