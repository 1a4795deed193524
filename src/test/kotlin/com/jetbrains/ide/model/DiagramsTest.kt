/*
 * Checks that a diagram put into the diagrams map of front's solution extension appears on back's
 * with the same fqn, nodes and edges.
 */
package com.jetbrains.ide.model

import kotlin.test.Test
import kotlin.test.assertEquals

class DiagramsTest {
    @Test
    fun `a diagram put under an entity id on one side arrives with equal nodes and edges`() {
        val sides = Sides()
        // Asking both solutions for the "diagramsModel" extension gives the pair of models that
        // this test syncs.
        val (front, back) = sides.solutions().let { (f, b) -> f.getOrCreateExtension("diagramsModel", ::DiagramsModel) to b.getOrCreateExtension("diagramsModel", ::DiagramsModel) }
        // The second node leaves its optional fields null and the second edge has no arrow, so
        // null fields are checked too.
        val nodes = listOf(DiagramNodeModel(1, "A", "class A", ImageSourceIconModel(1, 2), "A in a.kt"), DiagramNodeModel(2, "B", null, null, null))
        val edges = listOf(DiagramEdgeModel(1, 2, DiagramLineTypeModel.Dashed, null, DiagramArrowTypeModel.Triangle), DiagramEdgeModel(2, 1, DiagramLineTypeModel.Solid, null, null))

        front.diagrams[EditableEntityId("a.kt")] = DiagramModel("com.example.A", nodes, edges)

        // !! fails the test at once if the key never arrived.
        val diagram = back.diagrams[EditableEntityId("a.kt")]!!
        assertEquals("com.example.A", diagram.fqn)
        assertEquals(nodes, diagram.nodes)
        assertEquals(edges, diagram.edges)
    }
}
