/*
 * Adds an icon, a shortcut index and a target to the BeControl members, each as a reactive
 * property; wrapText is a plain Boolean fixed at construction. A subclass reads all of them and
 * passes them in.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.ide.model.IconModel
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal

/**
 * A control that shows a text, with an optional icon and a shortcut.
 */
abstract class BeAbstractText (
    val wrapText: Boolean,
    protected val _icon: RdProperty<IconModel?>,
    protected val _shortcutIndex: RdProperty<Int>,
    protected val _target: RdProperty<String>,
    _enabled: RdProperty<Boolean>,
    _controlId: RdProperty<String>,
    _tooltip: RdProperty<String?>,
    _focus: RdSignal<Unit>,
    _visible: RdOptionalProperty<ControlVisibility>
) : BeControl(_enabled, _controlId, _tooltip, _focus, _visible) {
    /**
     * Runs after the BeControl init, so these three children follow the five that the base class
     * registers; wrapText is not registered.
     */
    init {
        bindableChildren.add("icon" to _icon)
        bindableChildren.add("shortcutIndex" to _shortcutIndex)
        bindableChildren.add("target" to _target)
    }
}
