/*
 * Checks the settings screen behind the "settings" icon. The recognition language choice must be
 * honoured by the recognizer intent, by a new activity and after a change of the default locale.
 * The two store links are checked by reading their intents back from Robolectric's record of
 * started activities. The language list sits in a scrollable dialog, so entries off screen are
 * scrolled to before they are clicked.
 */
package com.meltavia.speechnotes

import android.Manifest.permission.RECORD_AUDIO
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.speech.RecognizerIntent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val app = AppRule()
    private val compose = app.compose
    private val application = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun recognitionLanguage() {
        val scenario = app.start()
        compose.onNodeWithContentDescription("settings").performClick()
        // The language row shows the current language's name, here containing "English", and opens
        // the picker.
        compose.onNodeWithText("English", substring = true).performClick()
        // Only the scrollable node inside the dialog, not the settings screen, can bring French
        // into view.
        compose.onNode(hasScrollToNodeAction() and hasAnyAncestor(isDialog())).performScrollToNode(hasText("French", substring = true))
        compose.onNodeWithText("French", substring = true).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("French", substring = true).assertExists()
        assertEquals("French", scenario.vm.locale.value.displayLanguage)

        // The icon described as "null" closes settings, as StartTest also shows, so play is
        // reachable again.
        compose.onNodeWithContentDescription("null").performClick()
        shadowOf(application).grantPermissions(RECORD_AUDIO)
        compose.onNodeWithContentDescription("play").performClick()
        compose.waitForIdle()
        val recognizer = Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // The chosen locale, not the default one, goes into EXTRA_LANGUAGE.
        assertEquals("fr", Locale.forLanguageTag(recognizer.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE)).language)
        scenario.close()
        // The choice is stored, so a new activity reads French back.
        assertEquals("French", app.start().vm.locale.value.displayLanguage)
        // The choice outlives a change of the phone's language.
        Locale.setDefault(Locale.GERMAN)
        assertEquals("fr", app.start().vm.locale.value.language)
    }

    /** The store app's page first; with no store app, the same page on the web. */
    private fun opensStorePage(item: String, market: String, web: String) {
        app.start()
        compose.onNodeWithContentDescription("settings").performClick()
        compose.onNodeWithText(item).performClick()
        compose.waitForIdle()
        // By default Robolectric records a start without resolving it, so the store app's URI is
        // what gets started.
        assertEquals(market, shadowOf(application).nextStartedActivity.dataString)
        // From here an intent that no activity resolves makes startActivity throw, as on a phone
        // without the store app; only the web URI is given a browser to resolve it.
        shadowOf(application).checkActivities(true)
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(application.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser)
        compose.onNodeWithText(item).performClick()
        compose.waitForIdle()
        assertEquals(web, shadowOf(application).nextStartedActivity.dataString)
    }

    /**
     * The app's own store page.
     */
    @Test
    fun leaveFeedback() = opensStorePage(
        "Leave feedback",
        "market://details?id=com.meltavia.speechnotes",
        "https://play.google.com/store/apps/details?id=com.meltavia.speechnotes"
    )

    @Test
    fun otherProjects() = opensStorePage(
        "Other projects",
        "market://search?q=pub:Example+Studio",
        "https://play.google.com/store/apps/developer?id=Example+Studio"
    )
}
