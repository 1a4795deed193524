/*
 * Carries a usage index, a grouping rule name and a focus flag over the rd protocol. The companion
 * marshaller serializes them as int, string and boolean in that order. Unlike in RdUsageGroup, the
 * grouping rule name is written as a plain string without interning. equals, hashCode and print
 * all walk the same three fields, so two values that are equal also hash alike.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class RdUsageGroupNavigationData (
    val usageIndex: Int,
    val groupingRuleName: String,
    val requestFocus: Boolean
) : IPrintable {
    //companion
    
    companion object : IMarshaller<RdUsageGroupNavigationData> {
        override val _type: KClass<RdUsageGroupNavigationData> = RdUsageGroupNavigationData::class
        
        /**
         * Field order must match write: int, then string, then boolean. The buffer holds no field
         * names, so a mismatch cannot be recovered from.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdUsageGroupNavigationData  {
            val usageIndex = buffer.readInt()
            val groupingRuleName = buffer.readString()
            val requestFocus = buffer.readBool()
            return RdUsageGroupNavigationData(usageIndex, groupingRuleName, requestFocus)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdUsageGroupNavigationData)  {
            buffer.writeInt(value.usageIndex)
            buffer.writeString(value.groupingRuleName)
            buffer.writeBool(value.requestFocus)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        if (other == null || other::class != this::class) return false
        
        other as RdUsageGroupNavigationData
        
        if (usageIndex != other.usageIndex) return false
        if (groupingRuleName != other.groupingRuleName) return false
        if (requestFocus != other.requestFocus) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        // usageIndex hashes to itself, and the Boolean hashes to 1231 for true or 1237 for false.
        // For example, usageIndex 2 with a name hashing to 5 and requestFocus true gives (2*31 +
        // 5)*31 + 1231 = 3308.
        var __r = 0
        __r = __r*31 + usageIndex.hashCode()
        __r = __r*31 + groupingRuleName.hashCode()
        __r = __r*31 + requestFocus.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RdUsageGroupNavigationData (")
        printer.indent {
            print("usageIndex = "); usageIndex.print(printer); println()
            print("groupingRuleName = "); groupingRuleName.print(printer); println()
            print("requestFocus = "); requestFocus.print(printer); println()
        }
        printer.print(")")
    }
}
