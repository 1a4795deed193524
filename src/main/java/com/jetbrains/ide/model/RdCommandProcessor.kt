/*
 * Wraps one reactive, nullable property that holds the current command, so that it can be bound
 * into an rd protocol hierarchy and serialized. An instance made with the no-argument constructor
 * starts with a null command. The read method rebuilds an instance by taking its RdId first and
 * then the property, matching the order that write emits them. The property is registered as a
 * bindable child named "currentCommand" during construction, which is how it joins the parent's
 * binding.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

/**
 * Holds the current command as a nullable [CommandDescriptor] property.
 */
class RdCommandProcessor private constructor(
    private val _currentCommand: RdProperty<CommandDescriptor?>
) : RdBindableBase() {
    //companion
    
    companion object : IMarshaller<RdCommandProcessor> {
        override val _type: KClass<RdCommandProcessor> = RdCommandProcessor::class
        /**
         * One shared nullable serializer is used both when reading the property and when creating
         * a fresh one, so both paths encode the value in the same way.
         */
        private val __CommandDescriptorNullableSerializer = CommandDescriptor.nullable()
        
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdCommandProcessor  {
            val _id = RdId.read(buffer)
            val _currentCommand = RdProperty.read(ctx, buffer, __CommandDescriptorNullableSerializer)
            // withId gives the rebuilt object the identifier read from the buffer.
            return RdCommandProcessor(_currentCommand).withId(_id)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdCommandProcessor)  {
            value.rdid.write(buffer)
            RdProperty.write(ctx, buffer, value._currentCommand)
        }
        
        
    }
    //fields
    val currentCommand: IProperty<CommandDescriptor?> get() = _currentCommand
    //initializer
    init {
        _currentCommand.optimizeNested = true
        bindableChildren.add("currentCommand" to _currentCommand)
    }
    
    //secondary constructor
    constructor() : this(
        RdProperty<CommandDescriptor?>(null, __CommandDescriptorNullableSerializer)
        )
    //pretty print
    override fun print(printer: PrettyPrinter) {
        printer.println("RdCommandProcessor (")
        printer.indent {
            print("currentCommand = "); _currentCommand.print(printer); println()
        }
        printer.print(")")
    }
}
