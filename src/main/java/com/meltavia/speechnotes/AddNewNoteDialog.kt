/*
 * Shows a dialog where the user types a note name of at most 16 characters, for either adding or
 * editing a note. The typed name lives in state held by AddNewNoteDialog. InputEditText holds no
 * state of its own: it shows the value it is given and reports each edit back through
 * onValueChange. Confirming passes the name and the isEditing flag to the caller. isDouble is a
 * standalone helper that checks a string for four separator characters.
 */
package com.meltavia.speechnotes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AddNewNoteDialog(isEditing: Boolean, noteName: String? = null, onDismiss: () -> Unit, onAddNote: (String, Boolean) -> Unit) {

    // Resolved during composition because stringResource is composable and cannot be called inside
    // the remember block below.
    val emptyName = stringResource(id = R.string.new_note_empty)
    // The two remember calls sit in different branches, so each one is its own remembered slot.
    // Neither takes a key, so a later change to noteName does not reset the typed text. If
    // noteName switches between null and non-null, the other branch's state is used instead.
    val name = if (noteName == null) remember { mutableStateOf(emptyName) } else remember { mutableStateOf(noteName) }
    // The confirm button is enabled only while the name is non-empty. Its onClick calls onAddNote
    // before onDismiss, so the caller gets the name before it is told to close the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        backgroundColor = MaterialTheme.colors.secondary,
        shape = RoundedCornerShape(12.dp),
        title = {
            Text(
                if(!isEditing)stringResource(id = R.string.add_new_note) else stringResource(id = R.string.edit_note),
                color = MaterialTheme.colors.primary,
                fontSize = 16.sp
            )
        },
        confirmButton = {
            TextButton(onClick = {
                onAddNote(name.value, isEditing)
                onDismiss()
            }, enabled = name.value !="", content = AddNewNoteDialogSingletons.addLabel)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = AddNewNoteDialogSingletons.cancelLabel)
        },
        text = {
            Column() {
                // The label and the field share the row's width by weight, and both are centred
                // vertically in the row.
                Row() {
                    // This label has weight 1.5, so it takes a fixed share of the row rather than
                    // wrapping its text width.
                    Text(
                        text = stringResource(R.string.title),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1.5f),
                        color = MaterialTheme.colors.primary
                    )
                    // An edit that would make the text longer than 16 characters is dropped as a
                    // whole rather than cut down. For example, pasting 5 characters into an
                    // 14-character name leaves the name unchanged.
                    InputEditText(value = name.value,
                        modifier = Modifier
                            .weight(2f)
                            .height(32.dp)
                            .padding(top = 4.dp)
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        // Names longer than 16 characters are ignored
                        onValueChange = { if (it.length <= 16) name.value = it },
                        shape = RoundedCornerShape(4.dp),
                        singleLine = true
                    )
                }
            }
        },
    )
}

/**
 * A caller must store the new value from onValueChange and pass it back in as value, or the text
 * on screen never changes.
 */
@Composable

fun InputEditText(
    value: String,
    modifier: Modifier,
    onValueChange: (String) -> Unit,
    shape: Shape,
    contentTextStyle: TextStyle = TextStyle(),
    hintTextStyle: TextStyle = TextStyle(),
    placeholderName: String = "",
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    cursorColor: Color = Color.Black) {

    // In the decoration box, padding comes before background. The grey rounded fill therefore
    // starts 16dp in from the field's start edge instead of padding the text inside the fill.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = contentTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        cursorBrush = SolidColor(cursorColor),
        decorationBox = { innerTextField ->
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp)
                    .background(Color.LightGray, shape),
                contentAlignment = Alignment.CenterStart
            ) {
                // The placeholder shows only while the value is empty, and with the default
                // placeholderName of "" nothing visible is drawn.
                if (value.isEmpty())
                    // Only the colour and font size of hintTextStyle are used. With the default
                    // TextStyle() both are unspecified, so the text falls back to its defaults.
                    Text(
                        text = placeholderName,
                        color = hintTextStyle.color,
                        fontSize = hintTextStyle.fontSize,
                        textAlign = TextAlign.Center
                    )
                // Drawn after the placeholder in the same Box, so the editable text sits on top of
                // the hint. It must be called for the field to appear and accept input.
                innerTextField()
            }
        },
    )
}

// True when the string contains none of '.', ',', '-' or ' '
fun isDouble(num: String):Boolean = num.split(".").size==1&&num.split(",").size==1&&num.split("-").size==1&&num.split(" ").size==1
