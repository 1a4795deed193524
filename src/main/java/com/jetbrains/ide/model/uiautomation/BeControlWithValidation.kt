/*
 * Gives a control a validation result and style, a handledByParent flag and a revalidate signal,
 * and hands the common members on to BeControl. The result and the style are optional properties
 * and may hold no value.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal

/**
 * A control whose input is validated.
 */
abstract class BeControlWithValidation (
    protected val _validationResult: RdOptionalProperty<ValidationResult>,
    protected val _validationStyle: RdOptionalProperty<ValidationStyle>,
    protected val _handledByParent: RdProperty<Boolean>,
    protected val _revalidate: RdSignal<Unit>,
    _enabled: RdProperty<Boolean>,
    _controlId: RdProperty<String>,
    _tooltip: RdProperty<String?>,
    _focus: RdSignal<Unit>,
    _visible: RdOptionalProperty<ControlVisibility>
) : BeControl(_enabled, _controlId, _tooltip, _focus, _visible) {
    /**
     * BeControl's init runs first, so these four children come after its five, in constructor
     * order.
     */
    init {
        bindableChildren.add("validationResult" to _validationResult)
        bindableChildren.add("validationStyle" to _validationStyle)
        bindableChildren.add("handledByParent" to _handledByParent)
        bindableChildren.add("revalidate" to _revalidate)
    }
}
