/*
 * Holds one live template variable as an immutable value and provides a companion marshaller that
 * encodes it into an rd AbstractBuffer and decodes it back. write emits the fields in declaration
 * order: two strings, two booleans, the ranges list, the macro, the lookup strings and the enum.
 * Each range and the macro are handed to their own companion marshallers. read consumes the fields
 * in that same order, so the two methods must always be changed together. equals and hashCode
 * cover all eight fields, and print renders them as an indented block.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.framework.writeEnum
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class LiveTemplateVariableModel (
    val name: String,
    val currentValue: String,
    val isStopAt: Boolean,
    val isSkipOnStart: Boolean,
    val ranges: List<LiveTemplateVariableRangeModel>,
    val macro: LiveTemplateMacroModel,
    val lookupItems: List<String>,
    val focusBehaviour: FocusBehaviour
) : IPrintable {
    //companion
    
    companion object : IMarshaller<LiveTemplateVariableModel> {
        /**
         * Reports the class this marshaller produces, LiveTemplateVariableModel::class.
         */
        override val _type: KClass<LiveTemplateVariableModel> = LiveTemplateVariableModel::class
        
        /**
         * Reads with no tags or field names, so the position in the stream alone decides which
         * value lands in which field. One field read out of order shifts every value after it.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): LiveTemplateVariableModel  {
            val name = buffer.readString()
            val currentValue = buffer.readString()
            val isStopAt = buffer.readBool()
            val isSkipOnStart = buffer.readBool()
            // Each element is decoded by the range companion, which consumes two ints per range.
            val ranges = buffer.readList { LiveTemplateVariableRangeModel.read(ctx, buffer) }
            // Sits between the ranges and the lookup items because write places the macro at
            // exactly this point.
            val macro = LiveTemplateMacroModel.read(ctx, buffer)
            val lookupItems = buffer.readList { buffer.readString() }
            val focusBehaviour = buffer.readEnum<FocusBehaviour>()
            return LiveTemplateVariableModel(name, currentValue, isStopAt, isSkipOnStart, ranges, macro, lookupItems, focusBehaviour)
        }
        
        /**
         * Mirrors read step for step, passing the same ctx and buffer down to the nested range and
         * macro marshallers.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: LiveTemplateVariableModel)  {
            buffer.writeString(value.name)
            buffer.writeString(value.currentValue)
            buffer.writeBool(value.isStopAt)
            buffer.writeBool(value.isSkipOnStart)
            buffer.writeList(value.ranges) { v -> LiveTemplateVariableRangeModel.write(ctx, buffer, v) }
            LiveTemplateMacroModel.write(ctx, buffer, value.macro)
            buffer.writeList(value.lookupItems) { v -> buffer.writeString(v) }
            buffer.writeEnum(value.focusBehaviour)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Compares exact runtime classes, so an object of any other class is never equal, even if
        // its fields match.
        if (other == null || other::class != this::class) return false
        
        other as LiveTemplateVariableModel
        
        if (name != other.name) return false
        if (currentValue != other.currentValue) return false
        if (isStopAt != other.isStopAt) return false
        if (isSkipOnStart != other.isSkipOnStart) return false
        // List equality goes element by element, so two variables with the same ranges in a
        // different order are not equal.
        if (ranges != other.ranges) return false
        if (macro != other.macro) return false
        if (lookupItems != other.lookupItems) return false
        if (focusBehaviour != other.focusBehaviour) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        // Folds each field into the result as r*31 + fieldHash, in declaration order. Equal
        // objects therefore hash alike, and reordering these lines changes every hash value.
        var __r = 0
        __r = __r*31 + name.hashCode()
        __r = __r*31 + currentValue.hashCode()
        __r = __r*31 + isStopAt.hashCode()
        __r = __r*31 + isSkipOnStart.hashCode()
        __r = __r*31 + ranges.hashCode()
        __r = __r*31 + macro.hashCode()
        __r = __r*31 + lookupItems.hashCode()
        __r = __r*31 + focusBehaviour.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter) {
        // Prints a header line, then one indented "field = value" line per field, then a closing
        // parenthesis with no newline so the caller can continue on the same line.
        printer.println("LiveTemplateVariableModel (")
        printer.indent {
            // Inside indent, print and println are called on the printer itself. Nested values
            // print themselves into that same printer.
            print("name = "); name.print(printer); println()
            print("currentValue = "); currentValue.print(printer); println()
            print("isStopAt = "); isStopAt.print(printer); println()
            print("isSkipOnStart = "); isSkipOnStart.print(printer); println()
            print("ranges = "); ranges.print(printer); println()
            print("macro = "); macro.print(printer); println()
            print("lookupItems = "); lookupItems.print(printer); println()
            print("focusBehaviour = "); focusBehaviour.print(printer); println()
        }
        printer.print(")")
    }
}
