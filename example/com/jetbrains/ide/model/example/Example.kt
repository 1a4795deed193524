// The README's example: the model on two protocols joined in memory, a front end and a back end.
package com.jetbrains.ide.model.example

import com.jetbrains.ide.model.CodeStructureNavigateTo
import com.jetbrains.ide.model.CodeStructureTreeNode
import com.jetbrains.ide.model.CodeStructureTreeNodesList
import com.jetbrains.ide.model.SolutionModel
import com.jetbrains.ide.model.codeStructureTreeModel
import com.jetbrains.ide.model.resxEditor.BeTextBlock
import com.jetbrains.ide.model.resxEditor.ResxEditorControl
import com.jetbrains.ide.model.resxEditor.ResxEditorModel
import com.jetbrains.ide.model.resxEditor.ResxEditorRequest
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.string.PrettyPrinter

fun main() {
    val lifetime = LifetimeDefinition()
    val (frontend, backend) = Protocol.joined(lifetime)

    // Each side puts the same models on its own protocol; they are linked by their names.
    val (frontendResx, backendResx) = listOf(frontend, backend).map { ResxEditorModel.create(lifetime, it) }
    val (frontendSolution, backendSolution) = listOf(frontend, backend).map { protocol ->
        SolutionModel().apply {
            identify(protocol.identity, RdId.Null.mix("SolutionModel"))
            bind(lifetime, protocol, "SolutionModel")
        }
    }
    backendSolution.codeStructureTreeModel.navigateTo.advise(lifetime) { println("The back end navigates to node ${it.node}, requestFocus = ${it.requestFocus}") }

    // The front end opens a resource file and fills the Code Structure tree.
    val request = ResxEditorRequest("Resources.resx")
    frontendResx.request.value = request
    request.control.value = ResxEditorControl(BeTextBlock("Hello, world"))
    frontendSolution.codeStructureTreeModel.treeNodes.set(CodeStructureTreeNodesList(listOf(
        CodeStructureTreeNode(1, 0, "class Greeter"),
        CodeStructureTreeNode(2, 1, "fun greet()")
    )))

    println("The back end sees:")
    println(PrettyPrinter().also { backendResx.print(it) })
    println(PrettyPrinter().also { backendSolution.codeStructureTreeModel.print(it) })

    // navigateTo is exposed as a source to subscribe to; the model's owner fires it.
    (frontendSolution.codeStructureTreeModel.navigateTo as ISignal<CodeStructureNavigateTo>).fire(CodeStructureNavigateTo(2, true))
    lifetime.terminate()
}
