/*
 * Adds the edited text, as an RdProperty, to the validation members of BeControlWithValidation and
 * passes every other member up the chain to BeControl. Base class init blocks run first, so the
 * text child is registered after all of theirs.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.IProperty

/**
 * A validated control whose text the user edits.
 */
abstract class BeControlWithEditableText (
    protected val _text: RdProperty<String>,
    _validationResult: RdOptionalProperty<ValidationResult>,
    _validationStyle: RdOptionalProperty<ValidationStyle>,
    _handledByParent: RdProperty<Boolean>,
    _revalidate: RdSignal<Unit>,
    _enabled: RdProperty<Boolean>,
    _controlId: RdProperty<String>,
    _tooltip: RdProperty<String?>,
    _focus: RdSignal<Unit>,
    _visible: RdOptionalProperty<ControlVisibility>
) : BeControlWithValidation(_validationResult, _validationStyle, _handledByParent, _revalidate, _enabled, _controlId, _tooltip, _focus, _visible) {
    /**
     * Exposes the property as an IProperty, so callers can read, set and advise the text without
     * the protocol type.
     */
    val text: IProperty<String> get() = _text

    init {
        bindableChildren.add("text" to _text)
    }
}
