/*
 * Compose screen for the declined state. Inside the app theme, a full-size column with 24 dp
 * padding stacks the title, the body and a back button 16 dp apart. The button's label comes from
 * the string resources through the given context, and a tap only calls onDeclineBack.
 */
package com.lanmezo.core.consent.compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmezo.core.R
import com.lanmezo.graphik.VisionTheme
import com.lanmezo.graphik.composent.LargeConfirmButton

/**
 * Shown after the user declines: the declined title and text, and a button back to the consent.
 */
@Composable
fun ConsentDeclineView(
    context: Context,
    declineTitle: String,
    declineBody: String,
    onDeclineBack: () -> Unit
) {
    VisionTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(text = declineTitle, style = MaterialTheme.typography.titleLarge)
            // weight(1f) lets the body fill the space the title and button leave, which pushes the
            // button to the bottom.
            Text(text = declineBody, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
            LargeConfirmButton(
                text = context.getString(R.string.consent_declined_button_back),
                onClick = onDeclineBack
            )
        }
    }
}
