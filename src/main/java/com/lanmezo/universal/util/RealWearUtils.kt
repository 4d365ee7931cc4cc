/*
 * Collects spoken help commands and broadcasts them under an intent action for updating help
 * commands, tagged with this app's package name.
 */
package com.lanmezo.universal.util

import android.content.Context
import android.content.Intent
import com.lanmezo.universal.R
import com.lanmezo.universal.internal.view.CallButton

private const val extraSource = "com.realwear.wearhf.intent.extra.SOURCE_PACKAGE"
private const val extraText = "com.realwear.wearhf.intent.extra.HELP_COMMANDS"
private const val actionUpdateHelp = "com.realwear.wearhf.intent.action.UPDATE_HELP_COMMANDS"
const val EXTRA_RESULT = "command"
const val ACTION_SPEECH_EVENT = "com.realwear.wearhf.intent.action.SPEECH_EVENT"

/*
 * Send broadcast to RealWear updating the help commands
 */
fun updateHelpVoiceCommands(context : Context, callButtons: Array<CallButton>?) {

    val helpCommands = ArrayList<String>()

    // Each button's voice-command string resources are added in order. The default string array is
    // used only when callButtons is null; an empty array sends an empty list, because addAll's
    // Boolean result is never null.
    callButtons?.toList()?.flatMap {
        it.voiceCommands
            .map { id -> context.resources.getString(id) }
    }?.let { voiceCommands ->
        helpCommands.addAll(voiceCommands)
    }
        ?: helpCommands.addAll(context.resources.getStringArray(R.array.universal_help_voice_commands))

    val intent = Intent(actionUpdateHelp).apply {
        putStringArrayListExtra(extraText, helpCommands)
        putExtra(extraSource, context.packageName)
    }
    // Sent through the application context, so it does not depend on the lifetime of the given
    // context.
    context.applicationContext.sendBroadcast(intent)
}
