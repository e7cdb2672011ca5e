package com.meltavia.weighttracker.presentation.ui.workout

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Environment
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.meltavia.speechnotes.AppDatabase
import com.meltavia.speechnotes.Note
import com.meltavia.speechnotes.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * Holds the editor state for the notes screen and persists the selected note id and chosen locale
 * in SharedPreferences.
 */
@HiltViewModel
class NotesViewModel @Inject constructor(
    private val app: Application,
    val appDatabase: AppDatabase,
) : AndroidViewModel(app) {
    var prefs: SharedPreferences = app.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE)

    val isSettingsOpen = mutableStateOf(false)
    val editName = mutableStateOf("")
    val isEditing = mutableStateOf(false)
    val text = mutableStateOf("")
    val voiceText = mutableStateOf("")
    val isPlaying = mutableStateOf(false)
    var notes = mutableStateOf(Collections.emptyList<Note>())
    val isShowAddNewNoteDialog = mutableStateOf(false)
    val isShowDelete = mutableStateOf(false)
    var noteToDelete = Note()
    var editNote = Note()

    var selectedNoteId = mutableStateOf(-1)
    var title = mutableStateOf("")
    var locale = mutableStateOf(Locale.getDefault())

    lateinit var langs: List<String>
    lateinit var locales: List<Locale>

    init {
        // one locale per language
        val localesByLanguage = Locale.getAvailableLocales().groupBy { it.language }
        // Keeps the first locale of each language group, so locales has one entry per language
        // code.
        locales = localesByLanguage.values.map { it[0] }
        val savedNoteId: Int = prefs.getInt("SAVED", 0)
        val savedLanguage = prefs.getString("Locale", "")!!
        if (savedLanguage.isNotEmpty()) {
            // setLocale stores the language code, which locales holds once per language and which,
            // unlike its display name, does not change with the phone's language; the non-null
            // assertion throws when no locale in locales matches.
            locale.value = locales.find { it.language == savedLanguage }!!
        }
        val allNotes = appDatabase.noteDao().getAllTasksLive()
        val observer = Observer<List<Note>> {
            notes.value = it
            // The live query emits on every database change, so restoring must run only once or
            // each save would reset the selection. On a fresh install the first emission is empty,
            // before DataModule's seed lands, so restoring waits for a non-empty list.
            if (!isRestored && it.isNotEmpty()) {
                val savedNote = notes.value.find { it.id == savedNoteId }
                // On the first emission, reopen the note whose id was saved under "SAVED", falling
                // back to the first note.
                if (savedNote != null) changeNote(savedNote) else changeNote(notes.value[0])
                isRestored = true
            }
        }
        allNotes.observeForever(observer)
        // Removed when the view model is cleared, so a finished screen's model is not kept alive.
        addCloseable { allNotes.removeObserver(observer) }
    }

    fun changeNote(note: Note) {
        title.value = note.title
        voiceText.value = ""
        isPlaying.value = false
        text.value = note.content
        selectedNoteId.value = note.id
        prefs.edit().putInt("SAVED", note.id).apply()
    }

    var isRestored = false


    fun addNote(title: String, isEditing: Boolean) {
        viewModelScope.launch {
            // When editing, inserting with editNote's id writes over that note's title; it keeps its
            // content, which for the open note is the editor's text.
            val isOpen = editNote.id == selectedNoteId.value
            if (isEditing) appDatabase.noteDao()
                .insertTask(
                    Note(
                        editNote.id, title, if (isOpen) text.value else editNote.content
                    )
                ) else appDatabase.noteDao().insertTask(Note(title = title))
            if (isEditing && isOpen) this@NotesViewModel.title.value = title
        }
    }

    var timer: Timer = Timer()

    fun save() {
        // Throws if the selected note is not in the current list.
        val note = notes.value.find { it.id == selectedNoteId.value }!!
        // Captures the text at call time; only the snapshot from the last call within 600 ms
        // reaches the database, also when the view model is cleared before then.
        val savedNote = Note(selectedNoteId.value, note.title, text.value)
        // restart the delay so only the last edit within 600 ms is written
        timer.cancel()
        timer = Timer()
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    GlobalScope.launch {
                        appDatabase.noteDao().insertTask(savedNote)
                    }
                }
            },
            600
        )
    }

    fun deleteNote(note: Note) {
        viewModelScope.launch {
            // Refuses to delete the only remaining note, so the list never becomes empty through
            // this path.
            if (notes.value.size == 1) {
                Toast.makeText(app, app.getText(R.string.last_note), Toast.LENGTH_LONG).show()
                return@launch
            }
            appDatabase.noteDao().deleteTask(note)
            // Filters locally right away so changeNote below picks from the list without the
            // deleted note.
            notes.value = notes.value.filter { it.id != note.id }
            if (note.id == selectedNoteId.value) changeNote(notes.value[0])
        }
    }

    // Writes the open note's text to "<title>.txt" in the app's documents folder, a '/' in the
    // title written as '_'.
    fun saveFile(activity: Activity) {
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), title.value.replace('/', '_') + ".txt")
        file.writeText(text.value)
        Toast.makeText(app, app.getString(R.string.saved_to_file, file.name), Toast.LENGTH_LONG).show()
    }

    fun shareTask(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                title.value + "\n" + text.value
            )
        }
        activity.startActivity(Intent.createChooser(intent, ""))
    }

    fun copyTask(activity: Activity) {
        val clipboard: ClipboardManager =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(title.value, text.value)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(app, app.getText(R.string.copied), Toast.LENGTH_LONG).show()
    }

    fun setLocale(newLocale: Locale) {
        locale.value = newLocale
        prefs.edit().putString("Locale", locale.value.language).apply()
    }

}
