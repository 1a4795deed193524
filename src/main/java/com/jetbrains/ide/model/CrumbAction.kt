/*
 * Holds a named crumb action with an optional frontend action id and an rd endpoint that serves
 * actionExecute calls, which take a CrumbActionEvent and return nothing. The public constructor
 * creates a fresh endpoint. read instead rebuilds the endpoint from the buffer and restores the
 * saved RdId through withId, so the deserialized object keeps the identity it was written with.
 * The endpoint is registered as a bindable child in init, so it is bound along with this object.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdEndpoint
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class CrumbAction private constructor(
    val name: String,
    val frontendActionId: String?,
    private val _actionExecute: RdEndpoint<CrumbActionEvent, Unit>
) : RdBindableBase() {
    //companion
    
    companion object : IMarshaller<CrumbAction> {
        override val _type: KClass<CrumbAction> = CrumbAction::class
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CrumbAction  {
            // The id is read first because write emits rdid before any other field, and the two
            // methods must stay in the same order.
            val _id = RdId.read(buffer)
            val name = buffer.readString()
            val frontendActionId = buffer.readNullable { buffer.readString() }
            val _actionExecute = RdEndpoint.read(ctx, buffer, CrumbActionEvent, FrameworkMarshallers.Void)
            return CrumbAction(name, frontendActionId, _actionExecute).withId(_id)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CrumbAction)  {
            value.rdid.write(buffer)
            buffer.writeString(value.name)
            buffer.writeNullable(value.frontendActionId) { buffer.writeString(it) }
            RdEndpoint.write(ctx, buffer, value._actionExecute)
        }
        
        
    }
    //fields
    val actionExecute: RdEndpoint<CrumbActionEvent, Unit> get() = _actionExecute
    //initializer
    init {
        // The string is the name under which the endpoint is bound. Without this registration,
        // binding the action would leave the endpoint unbound.
        bindableChildren.add("actionExecute" to _actionExecute)
    }
    
    //secondary constructor
    constructor(
        name: String,
        frontendActionId: String?
    ) : this(
        name,
        frontendActionId,
        RdEndpoint(CrumbActionEvent, FrameworkMarshallers.Void)
    )
    
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CrumbAction (")
        printer.indent {
            print("name = "); name.print(printer); println()
            print("frontendActionId = "); frontendActionId.print(printer); println()
            print("actionExecute = "); _actionExecute.print(printer); println()
        }
        printer.print(")")
    }
}
