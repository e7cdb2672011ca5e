/*
 * Builds the speech-notes UI in Compose and drives one SpeechRecognizer from it. onCreate creates
 * the recognizer and its intent. Its listener writes partial results to voiceText, and appends
 * final results to text before saving. LeafPad and Screen get the same recognizer and intent, and
 * Screen starts or stops it whenever isPlaying changes. All screen state lives in NotesViewModel:
 * its flags choose what setContent draws, and the drawer, dialogs and settings rows work only by
 * setting flags or calling the view model. A locale change recreates the activity so onCreate
 * builds a new intent.
 */
package com.meltavia.speechnotes

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalDrawer
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.meltavia.speechnotes.ui.theme.blue
import com.meltavia.speechnotes.ui.theme.SpeechNotesTheme
import com.meltavia.speechnotes.ui.theme.light_blue
import com.meltavia.weighttracker.presentation.ui.workout.NotesViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Shows the notes or, while isSettingsOpen, the settings, with the add and delete dialogs over
 * them, and feeds the speech recognizer's results into the note.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Obtained through viewModels(), so the same instance survives configuration changes and
     * recreate(); the recreated activity sees the same notes, locale and flags.
     */
    private val notesViewModel: NotesViewModel by viewModels()
    /**
     * Assigned in onCreate and released in onDestroy; being lateinit, any use before onCreate
     * throws.
     */
    private lateinit var speechRecognizer: SpeechRecognizer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The language is read once here; SettingsScreen recreates the activity after a change.
        val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, notesViewModel.locale.value.toLanguageTag())
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            // Partial results only replace voiceText, which Screen shows after the typed text;
            // nothing is saved until onResults.
            override fun onPartialResults(partialResults: Bundle) {
                bestResult(partialResults)?.let { notesViewModel.voiceText.value = it }
            }

            // The final result joins the typed text with one space and is saved as an edit is.
            override fun onResults(results: Bundle) {
                // A bundle with no recognition list, or an empty one, returns here, so voiceText
                // keeps its last partial value and listening is not restarted.
                val result = bestResult(results) ?: return
                val text = notesViewModel.text.value
                // For example, text "eggs" and result "bread" become "eggs bread"; an empty text
                // takes the result alone, so no leading space appears.
                notesViewModel.text.value = if (text.isEmpty()) result else "$text $result"
                // Cleared after the merge so the TextField does not show the same words twice,
                // once inside text and once as the trailing voice text.
                notesViewModel.voiceText.value = ""
                notesViewModel.save()
                // A session ends with its final result; listening goes on until stop is tapped.
                if (notesViewModel.isPlaying.value) speechRecognizer.startListening(speechRecognizerIntent)
            }

            // Every error code ends the session; if isPlaying was true, the flip to false also
            // makes Screen's LaunchedEffect call stopListening.
            override fun onError(error: Int) {
                notesViewModel.isPlaying.value = false
            }

            // The remaining callbacks are required by RecognitionListener and do nothing here.
            override fun onReadyForSpeech(params: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {}
            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
        // Both dialogs are composed regardless of which screen is showing, driven only by their
        // view-model flags.
        setContent {
            SpeechNotesTheme {
                if (notesViewModel.isSettingsOpen.value) SettingsScreen(notesViewModel)
                else LeafPad(notesViewModel, speechRecognizer, speechRecognizerIntent)
                // With isEditing true, editName is passed as noteName, and otherwise null.
                // Dismissing clears both flags, so the next open starts as an add unless the edit
                // icon sets isEditing again.
                if (notesViewModel.isShowAddNewNoteDialog.value) AddNewNoteDialog(
                    isEditing = notesViewModel.isEditing.value,
                    noteName = if (notesViewModel.isEditing.value) notesViewModel.editName.value else null,
                    onDismiss = {
                        notesViewModel.isShowAddNewNoteDialog.value = false
                        notesViewModel.isEditing.value = false
                    },
                    onAddNote = notesViewModel::addNote
                )
                // noteToDelete is set by the drawer's delete icon just before isShowDelete turns
                // true, so the dialog receives the note that was tapped.
                if (notesViewModel.isShowDelete.value) DeleteNoteDialog(
                    note = notesViewModel.noteToDelete,
                    onDismiss = { notesViewModel.isShowDelete.value = false },
                    onDelete = notesViewModel::deleteNote
                )
            }
        }
    }

    /**
     * Releases the recognizer made in onCreate. A recreate() after a locale change passes through
     * here, and the new onCreate builds a fresh recognizer.
     */
    override fun onDestroy() {
        speechRecognizer.destroy()
        super.onDestroy()
    }

    /**
     * Takes the first entry of the recognition list and returns null when the list is absent or
     * empty.
     */
    private fun bestResult(results: Bundle): String? =
        results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
}

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun LeafPad(notesViewModel: NotesViewModel, speechRecognizer: SpeechRecognizer, speechRecognizerIntent: Intent) {
    // The drawer starts closed each time LeafPad enters composition.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Clears focus and hides the soft keyboard before opening, so the keyboard raised by the note
    // field does not stay up over the drawer.
    val openDrawer = {
        focusManager.clearFocus()
        keyboardController?.hide()
        scope.launch { drawerState.open() }
    }
    // gesturesEnabled follows isOpen, so the drawer can be swiped shut but not swiped open; the
    // toolbar icon is the way to open it.
    ModalDrawer(
        drawerContent = {
            Drawer(notesViewModel = notesViewModel, drawerState = drawerState)
        },
        drawerState = drawerState,
        gesturesEnabled = drawerState.isOpen
    ) {
        Screen(
            openDrawer = { openDrawer() },
            speechRecognizer = speechRecognizer,
            speechRecognizerIntent = speechRecognizerIntent,
            notesViewModel = notesViewModel
        )
    }
}

@ExperimentalMaterialApi
@Composable
fun Screen(
    openDrawer: () -> Unit,
    speechRecognizer: SpeechRecognizer,
    speechRecognizerIntent: Intent,
    notesViewModel: NotesViewModel
) {

    // Runs when isPlaying flips, not on each recomposition, so a partial result or a keystroke does
    // not start the recognizer again mid-session.
    LaunchedEffect(notesViewModel.isPlaying.value) {
        if (notesViewModel.isPlaying.value) {
            speechRecognizer.startListening(speechRecognizerIntent)
        } else {
            speechRecognizer.stopListening()
        }
    }

    // The cast requires Screen to be hosted by an Activity; requestPermissions and startActivity
    // below use it as one.
    val context = LocalContext.current as Activity
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title comes from notesViewModel.title. The actions, in order, copy, share, save to a
        // file and open settings.
        TopAppBar(
            title = {
                Text(
                    text = notesViewModel.title.value,
                    color = MaterialTheme.colors.primary
                )
            },
            navigationIcon = {
                IconButton(onClick = { openDrawer() }) {
                    Icon(
                        painter = painterResource(R.drawable.drawer_icon),
                        tint = Color.Unspecified,
                        contentDescription = "drawer"
                    )
                }
            },
            actions = {
                IconButton(onClick = CopyTaskAction(notesViewModel, context), content = MainActivitySingletons.copyIcon)

                IconButton(
                    onClick = {
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            // The share sheet gets only text, not the voice text still being
                            // recognized.
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, notesViewModel.text.value)
                        }
                        context.startActivity(Intent.createChooser(shareIntent, null))
                    },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.share_icon),
                        tint = Color.Unspecified,
                        contentDescription = "share"
                    )
                }

                IconButton(onClick = { notesViewModel.saveFile(context) }) {
                    Icon(
                        painter = painterResource(R.drawable.save_file_icon),
                        tint = Color.Unspecified,
                        contentDescription = "save"
                    )
                }

                IconButton(onClick = { notesViewModel.isSettingsOpen.value = true }) {
                    Icon(
                        painter = painterResource(R.drawable.settings_icon),
                        tint = Color.Unspecified,
                        contentDescription = "settings"
                    )
                }

            },
            backgroundColor = MaterialTheme.colors.secondary
        )

        // One-shot flag: the play icon only sets it, and the next composition acts on it and
        // resets it in the same pass.
        val playMicrophone = remember { mutableStateOf(false) }

        // With RECORD_AUDIO granted, the tap toggles isPlaying, which the LaunchedEffect above
        // turns into start or stop. Without it, the permission is requested and isPlaying stays
        // unchanged, so the user must tap again after granting.
        if (playMicrophone.value) {
            when {
                ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // One control serves as both play and stop: false to true starts listening,
                    // true to false stops it.
                    notesViewModel.isPlaying.value = !notesViewModel.isPlaying.value
                }

                else -> {
                    ActivityCompat.requestPermissions(
                        context,
                        arrayOf(android.Manifest.permission.RECORD_AUDIO),
                        1
                    )
                }
            }

            // Reset on both branches so one tap acts once; left true, every later recomposition
            // would toggle isPlaying or request permission again.
            playMicrophone.value = false
        }

        // Shows recognized speech appended after the typed text with a single space, e.g. text
        // "buy" and voiceText "milk" gives "buy milk". An edit leaves the shown voice text out of
        // text, as the final result adds it.
        TextField(
            value = if (notesViewModel.voiceText.value == "") notesViewModel.text.value else notesViewModel.text.value + " " + notesViewModel.voiceText.value,
            onValueChange = {
                notesViewModel.text.value = if (notesViewModel.voiceText.value == "") it else it.removeSuffix(" " + notesViewModel.voiceText.value)
                notesViewModel.save()
            },
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.White
            )
        )

        // Holds the play/stop control, centred below the text field.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 4.dp,
                    bottom = 4.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The button's own onClick does nothing; taps are handled by the clickable on the icon
            // inside it, which sets playMicrophone.
            Button(
                onClick = { },
                modifier = Modifier.align(Alignment.Center),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.secondary
                )
            ) {
                // Shows stop while isPlaying is true and play otherwise. It therefore also follows
                // the reset done in onError.
                Icon(
                    painter = if (notesViewModel.isPlaying.value) painterResource(id = R.drawable.stop_icon) else painterResource(
                        id = R.drawable.play_icon
                    ),
                    contentDescription = "play",
                    modifier = Modifier
                        .size(64.dp)
                        .clickable {
                            playMicrophone.value = true
                        },
                    tint = Color.Unspecified
                )
            }
        }
    }
}

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun Drawer(
    notesViewModel: NotesViewModel,
    drawerState: DrawerState
) {
    // Used only to close the drawer after a note is picked, since close() suspends.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row: the label at the start and the number of notes at the end.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 12.dp,
                    top = 48.dp,
                    end = 24.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.notes),
                modifier = Modifier.align(Alignment.CenterStart),
                color = MaterialTheme.colors.primary,
                fontSize = 22.sp
            )

            // The count is the size of notes, so it changes as soon as addNote or deleteNote
            // changes that list.
            Text(
                text = notesViewModel.notes.value.size.toString(),
                modifier = Modifier.align(Alignment.CenterEnd),
                color = MaterialTheme.colors.primary,
                fontSize = 22.sp
            )
        }

        Divider(
            modifier = Modifier
                .padding(
                    top = 4.dp,
                    bottom = 4.dp
                ),
            color = MaterialTheme.colors.primary
        )

        // Every note is composed at once with a plain forEach rather than a lazy list, in the
        // list's own order.
        notesViewModel.notes.value.forEach { note ->

            Box(
                modifier = Modifier.padding(
                    start = 24.dp,
                    end = 24.dp
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // Read per row, so the note whose id equals selectedNoteId is drawn in light_blue
                // and the others in the primary colour.
                val id = notesViewModel.selectedNoteId.value
                Text(
                    text = note.title,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxWidth()
                        .clickable {
                            // Switches to the tapped note first, then closes the drawer in the
                            // remembered scope.
                            notesViewModel.changeNote(note)
                            scope.launch { drawerState.close() }
                        },
                    color = if (note.id == id) light_blue else MaterialTheme.colors.primary,
                    fontSize = 18.sp
                )

                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(R.drawable.edit_icon),
                        modifier = Modifier
                            .size(32.dp)
                            .clickable {
                                // Sets isEditing, editNote and editName before showing the dialog.
                                // As a result, setContent passes the note's title as noteName when
                                // the dialog first appears.
                                notesViewModel.isEditing.value = true
                                notesViewModel.editNote = note
                                notesViewModel.editName.value = note.title
                                notesViewModel.isShowAddNewNoteDialog.value = true
                            },
                        contentDescription = "edit"
                    )
                    Icon(
                        painter = painterResource(R.drawable.cancel_icon),
                        modifier = Modifier
                            .size(32.dp)
                            .clickable {
                                // Records the note only; DeleteNoteDialog in setContent reads
                                // noteToDelete once isShowDelete is true.
                                notesViewModel.noteToDelete = note
                                notesViewModel.isShowDelete.value = true
                            },
                        contentDescription = "delete"
                    )
                }
            }
        }

        Divider(
            modifier = Modifier
                .padding(
                    top = 4.dp,
                    bottom = 4.dp
                ),
            color = MaterialTheme.colors.primary
        )

        Text(
            text = stringResource(R.string.add_new_note),
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    end = 24.dp
                )
                .clickable {
                    // Leaves isEditing as it is; dismissing any earlier dialog has already set it
                    // back to false.
                    notesViewModel.isShowAddNewNoteDialog.value = true
                },
            color = blue,
            fontSize = 18.sp
        )
    }
}


@ExperimentalMaterialApi
@Composable
fun SettingsScreen(settingsViewModel: NotesViewModel) {
    // Each flag below is remembered only while SettingsScreen is in composition; leaving settings
    // and coming back starts them all false.
    val context = LocalContext.current
    val isShowOtherProjects = remember { mutableStateOf(false) }
    val isShowLeaveFeedback = remember { mutableStateOf(false) }
    val openSelectRecognitionLanguage = remember { mutableStateOf(false) }
    val restartLocale = remember { mutableStateOf(false) }

    // Set by the locale dialog after setLocale. isSettingsOpen lives in the view model, so the
    // recreated activity opens on settings again.
    if (restartLocale.value) {
        (context as Activity).recreate()
    }


    // Each launcher flag is cleared right after its call, so the store page opens once per tap and
    // not on every recomposition.
    if (isShowOtherProjects.value) {
        showOtherProjects(context)
        isShowOtherProjects.value = false
    }

    if (isShowLeaveFeedback.value) {
        showLeaveFeedback(context)
        isShowLeaveFeedback.value = false
    }

    if (openSelectRecognitionLanguage.value) {
        // Choosing a locale stores it through setLocale and sets restartLocale; the last lambda
        // only closes the dialog.
        SelectLocaleDialog(
            settingsViewModel.locales,
            settingsViewModel.locale.value,
            {
                settingsViewModel.setLocale(it)
                restartLocale.value = true
            },
            {
                openSelectRecognitionLanguage.value = false
            }
        )
    }

    // Rows are lazy items in fixed order: top bar, recognition language, feedback, other projects.
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        item {
            TopBarMenu(settingsViewModel)
        }

        item {
            RecognitionLanguage(settingsViewModel) {
                openSelectRecognitionLanguage.value = true
            }
        }

        item {
            LeaveFeedback { isShowLeaveFeedback.value = true }
        }

        item {
            OtherProjects { isShowOtherProjects.value = true }
        }
    }

    // While settings are open, system back returns to the notes instead of leaving the activity.
    BackHandler {
        settingsViewModel.isSettingsOpen.value = false
    }
}

@Composable
fun TopBarMenu(notesViewModel: NotesViewModel) {
    TopAppBar(
        title = { },
        navigationIcon = {
            IconButton(onClick = { notesViewModel.isSettingsOpen.value = false }) {
                Icon(Icons.Default.Menu, contentDescription = "null")
            }
        },
        backgroundColor = MaterialTheme.colors.secondary
    )
}

@Composable
fun RecognitionLanguage(
    notesViewModel: NotesViewModel,
    onClick: () -> Unit
) {
    // The whole column is the tap target, so tapping either line opens the language dialog.
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp
            )
            .fillMaxWidth()
            .clickable {
                onClick.invoke()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.recognition_language),
            color = MaterialTheme.colors.primary,
            fontSize = 18.sp
        )
        // displayLanguage names the locale's language in the device's default display locale, not
        // in the recognition locale itself.
        Text(
            text = notesViewModel.locale.value.displayLanguage,
            color = MaterialTheme.colors.primary,
            fontSize = 14.sp
        )
    }
}

@Composable
fun LeaveFeedback(onClick: () -> Unit) {
    // Same layout and tap handling as RecognitionLanguage, with fixed strings.
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp
            )
            .fillMaxWidth()
            .clickable {
                onClick.invoke()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.leave_feedback),
            color = MaterialTheme.colors.primary,
            fontSize = 18.sp
        )
        Text(
            text = stringResource(R.string.leave_feedback_description),
            color = MaterialTheme.colors.primary,
            fontSize = 14.sp
        )
    }
}

@Composable
fun OtherProjects(onClick: () -> Unit) {
    // Same layout and tap handling as RecognitionLanguage, with fixed strings.
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp
            )
            .fillMaxWidth()
            .clickable {
                onClick.invoke()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.other_projects),
            color = MaterialTheme.colors.primary,
            fontSize = 18.sp
        )
        Text(
            text = stringResource(R.string.other_projects_description),
            color = MaterialTheme.colors.primary,
            fontSize = 14.sp
        )
    }
}

/**
 * Tries the store app's search URI first. If no activity handles that scheme, the
 * ActivityNotFoundException falls back to the store's web page. The second startActivity is not
 * inside the try.
 */
fun showOtherProjects(context: Context) {
    try {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:Example+Studio")
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")
            )
        )
    }
}

fun showLeaveFeedback(context: Context) {
    // The listing opened is this app's own, built from context.packageName.
    val appPackageName =
        context.packageName
    // Same app-then-web fallback as showOtherProjects, applied to the details page instead of a
    // search.
    try {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            )
        )
    }
}
