package com.meltavia.speechnotes.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val blue = Color(0xFF64B5F6)
val light_blue = Color(0xFFB3E5FC)

/**
 * A dark palette: primary is the text colour on the secondary bars and dialogs, and icons without a
 * tint of their own are white on them, as the editor's text is on the dark window.
 */
@Composable
fun SpeechNotesTheme(content: @Composable () -> Unit) {
    // Only primary, secondary and onSecondary are set here; darkColors supplies every other
    // colour.
    MaterialTheme(
        colors = darkColors(primary = Color(0xFFFFE082), secondary = Color(0xFF37474F), onSecondary = Color.White),
        content = content
    )
}
