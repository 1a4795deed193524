/*
 * Turns an Int from the buffer back into a RunConfigurationTemplateKey constant by indexing
 * values(), and is used by RunConfigurationTemplateEntry.read.
 */
package com.jetbrains.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

// Reads a RunConfigurationTemplateKey stored as its ordinal
 class RunConfigurationTemplateKeyReader : (SerializationCtx, AbstractBuffer) -> RunConfigurationTemplateKey {
    override fun invoke(
            ctx: SerializationCtx,
            stream: AbstractBuffer
    ): RunConfigurationTemplateKey {
        val enumValue = stream.readInt()
        // Valid inputs are 0 through lastIndex, and anything else, negatives included, throws
        // IllegalArgumentException with the allowed range in the message.
        require(enumValue in RunConfigurationTemplateKey.values().indices) {
            "'${enumValue}' not in range of ${RunConfigurationTemplateKey::class.simpleName} values: [0..${RunConfigurationTemplateKey.values().lastIndex}]"
        }
        return RunConfigurationTemplateKey.values()[enumValue]
    }
}
