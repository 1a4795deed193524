/*
 * Checks that notification models cross the two joined in-memory protocols of Sides. A background
 * task carried to the back keeps its constructor values and follows each property set on the
 * front, and a cancel fired on the back copy reaches the front task. A message box is written,
 * read back and compared by equality.
 */
package com.jetbrains.ide.model

import com.jetbrains.ide.model.notifications.BackgroundTaskModel
import com.jetbrains.ide.model.notifications.MessageBoxModel
import com.jetbrains.ide.model.notifications.MessageBoxType
import com.jetbrains.rd.util.reactive.ISignal
import kotlin.test.Test
import kotlin.test.assertEquals

class NotificationsTest {
    @Test
    fun `a background task follows on the other side, and cancel reaches the first`() {
        val sides = Sides()
        val task = BackgroundTaskModel("Indexing", true, 100)
        val back = sides.carry(task, BackgroundTaskModel)
        var cancelled = 0
        // Advised before anything is fired, so the single fire from the back copy is counted once.
        task.cancel.advise(sides.lifetime) { cancelled++ }

        task.header.value = "Indexing files"
        task.description.value = "a.kt"
        task.progress.set(0.25)
        task.isIndeterminate.set(false)
        (back.cancel as ISignal<Unit>).fire(Unit)

        assertEquals(listOf("Indexing", true, 100), listOf(back.title, back.isCancelable, back.updateInterval))
        assertEquals(listOf("Indexing files", "a.kt", 0.25, false), listOf(back.header.value, back.description.value, back.progress.valueOrNull, back.isIndeterminate.valueOrNull))
        assertEquals(1, cancelled)
    }

    @Test
    fun `a message box reads back equal`() {
        assertRoundTrips(MessageBoxModel, MessageBoxModel("Save changes?", "Editor", MessageBoxType.Question))
    }
}
