/*
 * Drives dictation under Robolectric. The play button asks for RECORD_AUDIO and starts the
 * recognizer only once it is granted, and the test then plays recognizer callbacks through
 * ShadowSpeechRecognizer. Partial and final results replace one dictated span after the typed
 * text, even after the user types elsewhere, and the final text is saved to the note. vm.isPlaying
 * follows each start and stop.
 */
package com.meltavia.speechnotes

import android.Manifest.permission.RECORD_AUDIO
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextInputSelection
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextRange
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
class DictationTest {
    @get:Rule val app = AppRule()
    private val compose = app.compose

    /**
     * Only the first candidate, text, reaches the editor, as the expected editor texts show.
     */
    private fun results(text: String) = Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text, "other"))
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun dictate() {
        val scenario = app.start()
        val vm = scenario.vm
        compose.editor().performTextReplacement("buy")
        val play = compose.onNodeWithContentDescription("play")
        play.performClick()
        compose.waitForIdle()
        // Without the permission the click only requests RECORD_AUDIO, exactly one permission, and
        // dictation does not start.
        assertEquals(RECORD_AUDIO, shadowOf(scenario.activity).lastRequestedPermission.requestedPermissions.single())
        assertFalse(vm.isPlaying.value)

        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(RECORD_AUDIO)
        play.performClick()
        compose.waitForIdle()
        assertTrue(vm.isPlaying.value)
        // The latest recognizer came from the second click; its intent asks for free-form speech,
        // partial results and the default locale's tag.
        val recognizer = Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        val intent = recognizer.lastRecognizerIntent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, intent.action)
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL))
        assertTrue(intent.getBooleanExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false))
        assertEquals(Locale.getDefault().toLanguageTag(), intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))

        // destroy() only marks the shadow and startListening clears the mark, so the mark shows
        // that a partial result and a keystroke do not start the recognizer again mid-session.
        ShadowSpeechRecognizer.getLatestSpeechRecognizer().destroy()
        recognizer.triggerOnPartialResults(results("mi"))
        compose.editor().assertTextEquals("buy mi")
        // Cursor after "buy" (offset 3): typing there shows that the dictated span stays at the
        // end and moves with the edit instead of being overwritten.
        compose.editor().performTextInputSelection(TextRange(3))
        compose.editor().performTextInput("ing")
        compose.editor().assertTextEquals("buying mi")
        assertTrue(recognizer.isDestroyed)
        // The final result replaces the partial "mi" in place and keeps "buying" intact.
        recognizer.triggerOnResults(results("milk please"))
        compose.editor().assertTextEquals("buying milk please")
        // The mark is cleared, so listening starts again after a final result and dictation goes
        // on until stopped.
        assertFalse(recognizer.isDestroyed)
        compose.waitForMainLooper { vm.notes.value.single().content == "buying milk please" }

        // A no-match error ends the session; play then starts it again, and a second click stops
        // it.
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        compose.waitForIdle()
        assertFalse(vm.isPlaying.value)
        play.performClick()
        compose.waitForIdle()
        assertTrue(vm.isPlaying.value)
        play.performClick()
        compose.waitForIdle()
        assertFalse(vm.isPlaying.value)
    }
}
