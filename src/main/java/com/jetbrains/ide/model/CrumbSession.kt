/*
 * Holds a breadcrumb session for the rd protocol: an offset and a timestamp fixed at construction,
 * plus an optional, reactive list of CrumbModel values. Callers use the public constructor, which
 * creates an empty optional property. The private constructor also serves read, which hands in the
 * property decoded from the buffer. In both cases the property is registered as the bindable child
 * "crumbs". The marshaller writes the rd id, offset, timestamp and property in that order, and
 * read follows the same order.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.list
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print

import kotlin.reflect.KClass

class CrumbSession : RdBindableBase {
    companion object : IMarshaller<CrumbSession> {
        override val _type: KClass<CrumbSession> = CrumbSession::class

        /**
         * A single list marshaller built from CrumbModel's marshaller and shared by read and by
         * new sessions, so the property's values are encoded the same way in both paths.
         */
        private val __CrumbModelListSerializer = CrumbModel.list()

        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CrumbSession {
            val _id = RdId.read(buffer)
            val offset = buffer.readInt()
            // Here the timestamp is read as a four-byte Int, unlike the Long used in
            // CrumbActionEvent, so write must also use writeInt.
            val timestamp = buffer.readInt()
            val _crumbs = RdOptionalProperty.read(ctx, buffer, __CrumbModelListSerializer)
            return CrumbSession(offset, timestamp, _crumbs).withId(_id)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CrumbSession)  {
            value.rdid.write(buffer)
            buffer.writeInt(value.offset)
            buffer.writeInt(value.timestamp)
            RdOptionalProperty.write(ctx, buffer, value._crumbs)
        }


    }
    val offset : Int

    val timestamp : Int

    private val _crumbs : RdOptionalProperty<List<CrumbModel>>

    private constructor(
        offset: Int,
        timestamp: Int,
        crumbs: RdOptionalProperty<List<CrumbModel>>
    ) {
        this.offset = offset
        this.timestamp = timestamp
        _crumbs = crumbs
        bindableChildren.add("crumbs" to _crumbs)
    }
    constructor(
        offset: Int,
        timestamp: Int
    ) : this(
        offset,
        timestamp,
        RdOptionalProperty<List<CrumbModel>>(__CrumbModelListSerializer)
        )

    override fun print(printer: PrettyPrinter) {
        printer.println("CrumbSession (")
        printer.indent {
            print("offset = "); offset.print(printer); println()
            print("timestamp = "); timestamp.print(printer); println()
            print("crumbs = "); _crumbs.print(printer); println()
        }
        printer.print(")")
    }
    /**
     * Exposes the property as IOptProperty, so outside code can read and observe the list without
     * depending on the rd-specific property type.
     */
    val crumbs: IOptProperty<List<CrumbModel>> get() = _crumbs
}
