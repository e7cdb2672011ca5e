/*
 * Exercises the notes list in MainActivity's drawer through AppRule. Each test starts the
 * activity, which opens with one note, and acts on the UI. It then waits with waitForMainLooper on
 * vm.notes or the DAO, since saves and Room queries reach the main thread from other threads.
 * Drawer rows are listed newest first, so index 0 of the "edit" and "delete" icons is the most
 * recently added note. The rename dialog reuses the add dialog's "Add" button to confirm.
 */
package com.meltavia.speechnotes

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The drawer's notes: writing, listing, adding, renaming and deleting them. */
@RunWith(RobolectricTestRunner::class)
class NotesTest {
    @get:Rule val app = AppRule()
    private val compose = app.compose

    /**
     * Top edge of the node in root coordinates; a smaller value is higher on screen, which is how
     * list order is checked.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun write() {
        val first = app.start()
        val notes = first.vm.appDatabase.noteDao()
        compose.editor().performTextReplacement("first line")
        // Leaving before the save delay is over still saves the edit.
        first.close()
        // Reads the stored rows directly, and then a fresh launch must show the saved text in the
        // editor.
        compose.waitForMainLooper { runBlocking { notes.getAllTasks() }.single().content == "first line" }
        app.start()
        compose.editor().assertTextEquals("first line")
    }

    @Test
    fun drawer() {
        val scenario = app.start()
        compose.openDrawer()
        compose.addNote("Alpha")
        compose.addNote("Beta")
        // Three notes: the one made at start plus Alpha and Beta, and the drawer shows that count.
        compose.waitForMainLooper { scenario.vm.notes.value.size == 3 }
        compose.onNodeWithText("3").assertIsDisplayed()
        // Beta, added last, sits above Alpha.
        assertTrue(top("Beta") < top("Alpha"))
        // Opening a note sets the title and closes the drawer, whose "Notes" heading is then no
        // longer displayed.
        compose.onNodeWithText("Alpha").performClick()
        assertEquals("Alpha", scenario.vm.title.value)
        compose.onNodeWithText("Notes").assertIsNotDisplayed()
    }

    @Test
    fun add() {
        val scenario = app.start()
        compose.openDrawer()
        compose.onNodeWithText("Add new note").performClick()
        compose.dialogField().assertTextEquals("New note")
        // A name of seventeen characters is refused whole, not cut down, so the field keeps its
        // previous text.
        compose.dialogField().performTextReplacement("seventeen letters")
        compose.dialogField().assertTextEquals("New note")
        compose.dialogField().performTextReplacement("")
        // An empty name disables confirming.
        compose.onNodeWithText("Add").assertIsNotEnabled()
        compose.dialogField().performTextReplacement("Alpha")
        compose.onNodeWithText("Add").performClick()
        compose.addNote("Beta")
        compose.waitForMainLooper { scenario.vm.notes.value.size == 3 }
        compose.onNodeWithText("Alpha").assertIsDisplayed()
        compose.onNodeWithText("Beta").assertIsDisplayed()
    }

    @Test
    fun rename() {
        val scenario = app.start()
        val vm = scenario.vm
        compose.editor().performTextReplacement("open text")
        compose.waitForMainLooper { vm.notes.value.single().content == "open text" }
        compose.openDrawer()
        compose.addNote("Alpha")
        compose.waitForMainLooper { vm.notes.value.size == 2 }
        // Index 0 is Alpha, the newer note; renaming it changes only its title, and the open note
        // stays "New note 0".
        compose.onAllNodesWithContentDescription("edit")[0].performClick()
        compose.onNodeWithText("Edit note").assertExists()
        compose.dialogField().performTextReplacement("Shopping")
        compose.onNodeWithText("Add").performClick()
        compose.waitForMainLooper { vm.notes.value.any { it.title == "Shopping" } }
        assertEquals("", vm.notes.value.single { it.title == "Shopping" }.content)
        assertEquals("New note 0", vm.title.value)
        // The open note: the top bar follows, and the editor's text stays.
        compose.onAllNodesWithContentDescription("edit")[1].performClick()
        compose.dialogField().performTextReplacement("Diary")
        compose.onNodeWithText("Add").performClick()
        compose.waitForMainLooper { vm.notes.value.any { it.title == "Diary" } }
        assertEquals("open text", vm.notes.value.single { it.title == "Diary" }.content)
        assertEquals("Diary", vm.title.value)
    }

    @Test
    fun delete() {
        val scenario = app.start()
        val vm = scenario.vm
        compose.openDrawer()
        compose.onAllNodesWithContentDescription("delete")[0].performClick()
        // With only the start note left the confirmation still appears, but Yes only shows a toast
        // and keeps the note.
        compose.onNodeWithText("Delete the note \"New note 0\"?").assertExists()
        compose.onNodeWithText("Yes").performClick()
        compose.waitForMainLooper { ShadowToast.getTextOfLatestToast() == "The last note cannot be deleted" }
        assertEquals(1, vm.notes.value.size)
        compose.addNote("Alpha")
        compose.waitForMainLooper { vm.notes.value.size == 2 }
        // Index 1 is the older, open note; deleting it opens the remaining Alpha.
        compose.onAllNodesWithContentDescription("delete")[1].performClick()
        compose.onNodeWithText("Yes").performClick()
        compose.waitForMainLooper { vm.notes.value.size == 1 }
        assertEquals("Alpha", vm.title.value)
    }
}
