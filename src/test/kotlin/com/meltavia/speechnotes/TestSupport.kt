package com.meltavia.speechnotes

import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.meltavia.weighttracker.presentation.ui.workout.NotesViewModel
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/**
 * The compose rule of each test class, which also closes the activities that start() launched, so
 * that none of them is left running into the next test.
 */
class AppRule(val compose: ComposeTestRule = createEmptyComposeRule()) : TestRule {
    private val started = mutableListOf<ActivityScenario<MainActivity>>()

    override fun apply(base: Statement, description: Description): Statement = compose.apply(object : Statement() {
        // The finally block closes the activities even when a test fails. It runs inside the
        // compose rule's statement, so before that rule tears down.
        override fun evaluate() = try { base.evaluate() } finally { started.forEach { it.close() } }
    }, description)

    /** Starts MainActivity as the launcher does and waits until a note is open. */
    fun start(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also {
        started += it
        // A non-empty title shows that a note has been loaded or created.
        compose.waitForMainLooper { it.vm.title.value.isNotEmpty() }
    }
}

/** The activity's own view model, as its screens use it. */
val ActivityScenario<MainActivity>.vm: NotesViewModel
    get() {
        lateinit var vm: NotesViewModel
        // With the activity as owner, the provider returns the instance the activity already
        // holds. onActivity runs the block before returning, so vm is set.
        onActivity { vm = ViewModelProvider(it)[NotesViewModel::class.java] }
        return vm
    }

val ActivityScenario<MainActivity>.activity: MainActivity
    get() {
        lateinit var activity: MainActivity
        onActivity { activity = it }
        return activity
    }

/**
 * Waits for what reaches the main looper from other threads (the note's save timer, Room), which
 * waitUntil alone does not run under Robolectric.
 */
fun ComposeTestRule.waitForMainLooper(condition: () -> Boolean) =
    waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

/**
 * The editor is the only text field outside a dialog; dialogField finds the one inside.
 */
fun ComposeTestRule.editor(): SemanticsNodeInteraction = onNode(hasSetTextAction() and !hasAnyAncestor(isDialog()))

fun ComposeTestRule.dialogField(): SemanticsNodeInteraction = onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))

fun ComposeTestRule.openDrawer() = onNodeWithContentDescription("drawer").performClick()

/** Adds a note through the open drawer's "Add new note" dialog. */
fun ComposeTestRule.addNote(name: String) {
    onNodeWithText("Add new note").performClick()
    dialogField().performTextReplacement(name)
    onNodeWithText("Add").performClick()
    // This waits only for the dialog to close. The database write may still be pending, so callers
    // wait on the note count.
    waitForIdle()
}
