/*
 * Shows a dialog listing locales as radio-button rows so the user can pick a recognition language.
 * SelectLocaleDialog hosts RadioGroup inside an AlertDialog and passes its callbacks down. Tapping
 * a row's label reports that locale through onAdd and then closes the dialog through onDismiss.
 * The radio mark is set by comparing each row's display language with the remembered defaultValue.
 */
package com.meltavia.speechnotes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

@Composable
fun SelectLocaleDialog(
    locales: List<Locale>,
    defaultValue: Locale,
    onAdd: (Locale) -> Unit,
    onDismiss: () -> Unit,
) {
    // Dismissing by tapping outside or pressing back calls onDismiss alone, so onAdd is not
    // invoked. The empty buttons and title slots leave the radio group as the dialog's only
    // content.
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {},
        title = {},
        text = { RadioGroup(locales, defaultValue, onAdd, onDismiss) },
        shape = RoundedCornerShape(12.dp)
    )
}

@Composable
private fun RadioGroup(
    radioOptions: List<Locale> = emptyList(),
    defaultValue: Locale,
    onAdd: (Locale) -> Unit,
    onDismiss: () -> Unit
) {
    // remember has no key, so the value captured on first composition is kept; a later
    // defaultValue passed by the caller is not picked up while this stays in composition.
    val (selectedOption) = remember { mutableStateOf(defaultValue) }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(R.string.recognition_language),
            modifier = Modifier
                .fillMaxWidth(),
            color = MaterialTheme.colors.primary,
            fontSize = 18.sp,
            fontStyle = FontStyle.Italic,
            textAlign = TextAlign.Center
        )
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Rows are built by index over radioOptions; with an empty list only the heading text
            // is shown.
            items(radioOptions.size) { index ->
                val value = radioOptions[index]
                Row(
                    Modifier.padding(5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Selection is handled by the clickable label, not the button itself
                    RadioButton(
                        selected = (value.displayLanguage == selectedOption.displayLanguage),
                        onClick = null,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = MaterialTheme.colors.primary
                        )
                    )
                    val annotatedText = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colors.primary,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // Two spaces on each side pad the label away from the radio button and
                            // the row edge.
                            append("  " + value.displayLanguage + "  ")
                        }
                    }
                    // The tapped character offset is ignored; onAdd receives this row's locale
                    // before onDismiss closes the dialog.
                    ClickableText(
                        text = annotatedText,
                        modifier = Modifier
                            .fillMaxWidth(),
                        onClick = { onAdd(value); onDismiss() })
                }
            }
        }
    }
}
