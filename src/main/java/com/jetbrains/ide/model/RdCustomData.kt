/*
 * Holds a reactive map from string keys to string values that can be bound into an rd protocol
 * hierarchy and serialized. Keys and values both use the framework's String marshaller, whether
 * the map is created empty by the no-argument constructor or rebuilt by read. The read method
 * takes the RdId before the map contents, mirroring write, and reattaches that id with withId.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

/**
 * Bindable map of string keys to string values.
 */
class RdCustomData private constructor(
    private val _data: RdMap<String, String>
) : RdBindableBase() {
    //companion
    
    companion object : IMarshaller<RdCustomData> {
        override val _type: KClass<RdCustomData> = RdCustomData::class
        
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdCustomData  {
            val _id = RdId.read(buffer)
            val _data = RdMap.read(ctx, buffer, FrameworkMarshallers.String, FrameworkMarshallers.String)
            return RdCustomData(_data).withId(_id)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdCustomData)  {
            value.rdid.write(buffer)
            RdMap.write(ctx, buffer, value._data)
        }
        
        
    }
    //fields
    val data: IMutableViewableMap<String, String> get() = _data
    //initializer
    init {
        _data.optimizeNested = true
        // The map is set as non-master at every construction, whether it starts empty or is read
        // from a buffer.
        _data.master = false
        // Registering the map under the name "data" makes it bind together with this object.
        bindableChildren.add("data" to _data)
    }
    
    //secondary constructor
    constructor() : this(
        RdMap<String, String>(FrameworkMarshallers.String, FrameworkMarshallers.String)
        )
    //pretty print
    override fun print(printer: PrettyPrinter) {
        printer.println("RdCustomData (")
        printer.indent {
            print("data = "); _data.print(printer); println()
        }
        printer.print(")")
    }
}
