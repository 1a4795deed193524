/*
 * Registers the marshallers that the model's serializers need for these types, so values of these
 * types can be resolved when they are read or written. Enums are registered through the marshaller
 * property of their companion. Each class is registered by naming the class, which passes its
 * companion object; for EditableEntityId that companion is both its marshaller and its polymorphic
 * declaration.
 */
package com.jetbrains.ide.model

import com.jetbrains.ide.model.notifications.MessageBoxResponse
import com.jetbrains.ide.model.uiautomation.BeButtonAction_Unknown
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeDialog
import com.jetbrains.ide.model.uiautomation.BeIntercellSpacing
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BePathChooserAction
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.base.ISerializersOwner

/**
 * The root of the model. It registers the types that no extension registers: the kinds read
 * polymorphically, and the marshallers of the enums that travel through their own reader and
 * writer.
 */
object IdeRoot : ISerializersOwner {
    override fun registerSerializersCore(serializers: ISerializers)  {
        // An enum class is not a marshaller itself, so each enum passes the marshaller value held
        // by its companion.
        serializers.register(ContentAlignmentKind.marshaller)
        serializers.register(LineMarkerPosition.marshaller)
        serializers.register(LineSeparators.marshaller)
        serializers.register(SmartBackspaceKind.marshaller)
        serializers.register(MessageBoxResponse.marshaller)
        serializers.register(BeIntercellSpacing.marshaller)
        serializers.register(ImageSourceIconModel)
        // EditableEntityId is open and read polymorphically, so its companion is registered to
        // write and read the value string and to reject kinds this side does not know.
        serializers.register(EditableEntityId)
        serializers.register(TextControlConstant)
        serializers.register(CounterCodeLensEntry)
        serializers.register(TextCodeLensEntry)
        serializers.register(RichTextCodeLensEntry)
        serializers.register(CodeLensEntryBase_Unknown)
        serializers.register(SignatureItem)
        serializers.register(RawSignatureItem)
        serializers.register(SignatureItemModel_Unknown)
        serializers.register(BeComboBox)
        serializers.register(BeDialog)
        serializers.register(BeLabel)
        serializers.register(BeTextBox)
        serializers.register(BeTreeGrid)
        serializers.register(BePathChooserAction)
        serializers.register(BeButtonAction_Unknown)
    }
}
