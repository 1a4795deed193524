/*
 * Has no fields. The marshaller writes only the RdId, and read makes a fresh instance with that
 * id, so the entity carries only its identity across the protocol.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

/**
 * How the text of a control is shown.
 */
class BeTextSettings : RdBindableBase() {
    //companion

    companion object : IMarshaller<BeTextSettings> {
        override val _type: KClass<BeTextSettings> = BeTextSettings::class

        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeTextSettings  {
            val _id = RdId.read(buffer)
            // The id is the whole record, so nothing more is read.
            return BeTextSettings().withId(_id)
        }

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeTextSettings)  {
            value.rdid.write(buffer)
        }
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("BeTextSettings (")
        // print gives "BeTextSettings (" on one line and ")" on the next, with nothing indented
        // between them.
        printer.print(")")
    }
}
