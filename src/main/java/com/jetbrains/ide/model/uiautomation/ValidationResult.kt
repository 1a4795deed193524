/*
 * Carries one validation message as a value with no RdId, so two results with the same message are
 * equal. read builds a fresh result from the single string that write emits.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * The outcome of validating a control.
 */
data class ValidationResult (
    val message: String
) : IPrintable {
    //companion

    companion object : IMarshaller<ValidationResult> {
        override val _type: KClass<ValidationResult> = ValidationResult::class

        /**
         * Fields are read in the order write emits them: message.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ValidationResult  {
            val message = buffer.readString()
            return ValidationResult(message)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ValidationResult)  {
            // The message is the whole record, so the wire form is this one string.
            buffer.writeString(value.message)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // For the message "Required", print gives "ValidationResult (", then an indented message
        // line, then ")".
        printer.println("ValidationResult (")
        printer.indent {
            print("message = "); message.print(printer); println()
        }
        printer.print(")")
    }
}
