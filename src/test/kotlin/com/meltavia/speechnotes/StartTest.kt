/*
 * Covers a fresh start and the top bar's icons, each found by content description: share, save,
 * copy and settings. Each test types into the editor first. It then checks the outcome through
 * Robolectric shadows (the started chooser, the latest toast, the clipboard) or through the file
 * written to the app's own Documents folder on external storage.
 */
package com.meltavia.speechnotes

import android.content.ClipboardManager
import android.content.Intent
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The jobs of the notes screen's top bar, and the start itself. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val app = AppRule()
    private val compose = app.compose

    @Test
    fun start() {
        val first = app.start()
        val shown = compose.onAllNodes(SemanticsMatcher("on screen") { it.boundsInWindow.right > 0 }).fetchSemanticsNodes()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text } ?: it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        println("First screen shows: $shown")
        // A fresh install opens one note, named "New note 0", and the drawer's count reads 1.
        assertEquals("New note 0", first.vm.title.value)
        compose.openDrawer()
        compose.onNodeWithText("1").assertExists()
        // The newest note comes first, so only the saved id reopens the older, open one.
        compose.addNote("Second")
        compose.waitForMainLooper { first.vm.notes.value.size == 2 }
        // The first activity is closed before another starts; the new one must restore the note
        // that was open.
        first.close()
        assertEquals("New note 0", app.start().vm.title.value)
    }

    @Test
    fun share() {
        app.start()
        compose.editor().performTextReplacement("milk")
        compose.onNodeWithContentDescription("share").performClick()
        // Sharing starts a chooser that wraps an ACTION_SEND intent carrying the editor's text as
        // EXTRA_TEXT.
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("milk", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun saveToFile() {
        val scenario = app.start()
        // A '/' in the title names no folder.
        compose.openDrawer()
        compose.addNote("Milk 1/2")
        compose.waitForMainLooper { scenario.vm.notes.value.size == 2 }
        // Opening the note makes its title the file name.
        compose.onNodeWithText("Milk 1/2").performClick()
        compose.editor().performTextReplacement("milk")
        compose.onNodeWithContentDescription("save").performClick()
        // The file name is the title with '/' turned into '_' and ".txt" added, and the toast
        // names that file.
        val file = File(scenario.activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Milk 1_2.txt")
        assertEquals("milk", file.readText())
        assertEquals("Saved to Milk 1_2.txt", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun copy() {
        val scenario = app.start()
        compose.editor().performTextReplacement("milk")
        compose.onNodeWithContentDescription("copy").performClick()
        // The first clip item holds the editor text, and a toast confirms the copy.
        val clipboard = scenario.activity.getSystemService(ClipboardManager::class.java)
        assertEquals("milk", clipboard!!.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settings() {
        val scenario = app.start()
        compose.onNodeWithContentDescription("settings").performClick()
        compose.onNodeWithText("Recognition language").assertExists()
        // The icon described as "null" closes settings, and so does the back dispatcher below.
        compose.onNodeWithContentDescription("null").performClick()
        compose.onNodeWithText("Recognition language").assertDoesNotExist()
        compose.onNodeWithContentDescription("settings").performClick()
        compose.onNodeWithText("Recognition language").assertExists()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Recognition language").assertDoesNotExist()
        // Back closed only the settings screen: the notes screen is shown again, with the title on
        // two of its nodes.
        assertEquals(2, compose.onAllNodesWithText("New note 0").fetchSemanticsNodes().size)
    }
}
