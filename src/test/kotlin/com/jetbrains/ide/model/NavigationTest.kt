/*
 * Checks that navigation models carry their state between two joined sides. Properties set on one
 * side are read on the other, signals fired on one side reach subscribers on the other, and call
 * handlers set on one side run when the other side syncs. Usage and type hierarchy values must
 * read back equal to what was written. Each test builds its own Sides, so the tests share no
 * state.
 */
package com.jetbrains.ide.model

import com.jetbrains.ide.model.resxEditor.ResxEditorItemsControlDataConstant
import com.jetbrains.ide.model.resxEditor.ResxEditorModel
import com.jetbrains.rd.util.reactive.ISignal
import kotlin.test.Test
import kotlin.test.assertEquals

class NavigationTest {
    /**
     * One icon shared by the tests; it is sent inside models and compared after crossing.
     */
    private val icon = ImageSourceIconModel(1, 7)

    @Test
    fun `the code structure tree set on one side arrives, and navigateTo reaches the other side`() {
        val sides = Sides()
        val (front, back) = sides.solutions().let { (f, b) -> f.codeStructureTreeModel to b.codeStructureTreeModel }
        val navigations = mutableListOf<CodeStructureNavigateTo>()
        // Advised before the fire below, because a signal keeps no value and a later advise would
        // record nothing.
        back.navigateTo.advise(sides.lifetime) { navigations += it }

        val nodes = CodeStructureTreeNodesList(listOf(CodeStructureTreeNode(1, 0, "class A"), CodeStructureTreeNode(2, 1, "fun f()")))
        front.treeNodes.set(nodes)
        front.toolWindowVisible.set(true)
        (front.navigateTo as ISignal<CodeStructureNavigateTo>).fire(CodeStructureNavigateTo(2, true))

        // valueOrNull yields null for a property never set, so a lost value fails the assertion
        // instead of throwing.
        assertEquals(nodes, back.treeNodes.valueOrNull)
        assertEquals(true, back.toolWindowVisible.valueOrNull)
        assertEquals(listOf(CodeStructureNavigateTo(2, true)), navigations)
    }

    @Test
    fun `a crumb and its action called on the other side run the handlers of the first`() {
        val sides = Sides()
        val session = CrumbSession(12, 1000)
        val back = sides.carry(session, CrumbSession)
        val action = CrumbAction("Copy reference", null)
        val crumb = CrumbModel("class A", "A in file.kt", icon, RdTextRange(0, 40), listOf(action))
        val calls = mutableListOf<Any>()
        // The handlers go on the front crumb and its action. The back side's sync calls below run
        // them, appending to calls in call order.
        crumb.navigate.set { calls += it }
        action.actionExecute.set { calls += it }
        session.crumbs.set(listOf(crumb))

        // single() fails unless exactly one crumb crossed, and !! fails if the crumbs property
        // never arrived.
        val backCrumb = back.crumbs.valueOrNull!!.single()
        assertEquals(listOf("class A", "A in file.kt"), listOf(backCrumb.text, backCrumb.tooltip))
        assertEquals(RdTextRange(0, 40), backCrumb.textRange)
        assertEquals(icon, backCrumb.icon)
        backCrumb.navigate.sync(true)
        backCrumb.actions.single().actionExecute.sync(CrumbActionEvent(1, "copy", 5L, 0))
        assertEquals(listOf(true, CrumbActionEvent(1, "copy", 5L, 0)), calls)
    }

    @Test
    fun `an implementation view session crosses with its data context, text, items, searchDone and navigate`() {
        val sides = Sides()
        // Both sides get the resx editor model before the session crosses, as the session's data
        // context holds a ResxEditorItemsControlDataConstant.
        listOf(sides.front, sides.back).forEach { ResxEditorModel.create(sides.lifetime, it) }
        val textControl = TextControlId(EditableEntityId("file.kt"), 0, TextControlLocation.Editor)
        val session = ImplementationViewSessionModel(listOf(TextControlConstant(textControl), ResxEditorItemsControlDataConstant()), true, false)
        val back = sides.carry(session, ImplementationViewSessionModel)
        val items = mutableListOf<List<ImplementationViewElementModel>>()
        back.items.advise(sides.lifetime) { items += it }
        val navigations = mutableListOf<ImplementationViewNavigateToModel>()
        session.navigate.advise(sides.lifetime) { navigations += it }

        val element = ImplementationViewElementModel(1, "f", "fun f() = 1", "f()", "file.kt", icon, EditableEntityId("file.kt"))
        session.text.value = "fun f() = 1"
        // The second element leaves its optional fields null, so one list carries both present and
        // absent values.
        session.items.fire(listOf(element, ImplementationViewElementModel(2, null, null, "g()", null, null, null)))
        session.searchDone.set(true)
        (back.navigate as ISignal<ImplementationViewNavigateToModel>).fire(ImplementationViewNavigateToModel(1, true))

        assertEquals(session.dataContext, back.dataContext)
        assertEquals("fun f() = 1", back.text.value)
        // items.single() means the signal fired exactly once; only the first element is compared
        // in full.
        assertEquals(element, items.single().first())
        assertEquals(true, back.searchDone.valueOrNull)
        assertEquals(listOf(ImplementationViewNavigateToModel(1, true)), navigations)
    }

    @Test
    fun `usages and type hierarchy items read back equal`() {
        // Each type gets values with and without their nullable fields, for example one group with
        // an icon and one with a null icon.
        assertRoundTrips(RdUsageGroup, RdUsageGroup("Directory", "src", icon), RdUsageGroup("File", "a.kt", null))
        assertRoundTrips(RdUsageGroupNavigationData, RdUsageGroupNavigationData(3, "File", true))
        assertRoundTrips(RdUsageConstantItem, RdUsageConstantItem("usages", 4, "Read access"))
        assertRoundTrips(RdTypeHierarchyTreeItem,
            RdTypeHierarchyTreeItem(2, 1, 9, "app", true, "com.example", "B", icon, true, false),
            RdTypeHierarchyTreeItem(1, null, 9, null, false, "com.example", "A", null, true, true))
    }
}
