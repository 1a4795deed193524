/*
 * Carries a navigation request made of an integer id and a focus flag. Its companion marshaller
 * sends the request over the rd protocol. The print method lays the fields out one per line inside
 * an indented block.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class ImplementationViewNavigateToModel (
  val id : Int,
  val requestFocus : Boolean
) : IPrintable {
  //companion
  
  companion object : IMarshaller<ImplementationViewNavigateToModel> {
    override val _type: KClass<ImplementationViewNavigateToModel> = ImplementationViewNavigateToModel::class
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ImplementationViewNavigateToModel  {
      val id = buffer.readInt()
      val requestFocus = buffer.readBoolean()
      return ImplementationViewNavigateToModel(id, requestFocus)
    }
    
    /**
     * Writes id and then requestFocus, the same order in which read consumes them. Reordering only
     * one side would make read misinterpret every message.
     */
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ImplementationViewNavigateToModel)  {
      buffer.writeInt(value.id)
      buffer.writeBoolean(value.requestFocus)
    }
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("ImplementationViewNavigateToModel (")
    printer.indent { 
      print("id = "); id.print(printer); println()
      print("requestFocus = "); requestFocus.print(printer); println()
    }
    printer.print(")")
  }
}
