/*
 * Lists the call-screen buttons, each with the drawable its view shows and the string resources of
 * the voice commands that press it. from maps a session reference button to its constant by
 * checking its type, and returns null when none matches. inflate builds a CallButtonImageView and
 * gives it the constant through setType.
 */
package com.lanmezo.universal.internal.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.lanmezo.session.Reference;
import com.lanmezo.universal.R;

/**
 * The buttons of the call screen's bars: the icon each shows and the voice commands that press it
 * on voice-driven headsets.
 */
public enum CallButton {
    /**
     * Each constant passes exactly one voice command, although the varargs constructor accepts any
     * number.
     */
    MICRO(R.drawable.universal_ic_mic_36dp, R.string.universal_voice_command_micro),
    AUDIO_SOURCE(R.drawable.universal_ic_volume_up_36dp, R.string.universal_voice_command_audio_source),
    VIDEO(R.drawable.universal_ic_videocam_36dp, R.string.universal_voice_command_video),
    VIDEO_PAUSE_RESUME(R.drawable.universal_ic_pause_36dp, R.string.universal_voice_command_video_pause_resume),
    VIDEO_SOURCE(R.drawable.universal_ic_switch_video_36dp, R.string.universal_voice_command_video_source),
    FLASH(R.drawable.universal_ic_flash_on_36dp, R.string.universal_voice_command_flash),
    SHARE_MEDIA(R.drawable.universal_ic_library_add_36dp, R.string.universal_voice_command_share_media),
    SHARE_PHOTO(R.drawable.universal_ic_photo_library_36dp, R.string.universal_voice_command_share_photo),
    SHARE_PICTURE(R.drawable.universal_ic_photo_camera_36dp, R.string.universal_voice_command_share_picture),
    SHARE_STOP(R.drawable.universal_ic_videocam_off_36dp, R.string.universal_voice_command_share_stop),
    SCREENCAST(R.drawable.universal_ic_cast_36dp, R.string.universal_voice_command_screencast),
    /**
     * SNAPSHOT and SAVE_MEDIA share the same save drawable and differ only in their voice command.
     */
    SNAPSHOT(R.drawable.universal_ic_save_36dp, R.string.universal_voice_command_snapshot),
    SAVE_MEDIA(R.drawable.universal_ic_save_36dp, R.string.universal_voice_command_save_media),
    GEOLOCATION(R.drawable.universal_ic_my_location_36dp, R.string.universal_voice_command_geolocation),
    MESSAGES(R.drawable.universal_ic_sms_36dp, R.string.universal_voice_command_messages),
    ERASE(R.drawable.universal_ic_erase_36dp, R.string.universal_voice_command_erase),
    RECORDING_PAUSE_RESUME(R.drawable.universal_ic_record_rec_36dp, R.string.universal_voice_command_recording_pause_resume),
    HANGUP(R.drawable.universal_ic_call_end_36dp, R.string.universal_voice_command_hangup);

    @DrawableRes
    public final int drawable;
    @NonNull
    public final int[] voiceCommands;

    CallButton(@DrawableRes int drawable, @StringRes int... voiceCommands) {
        this.drawable = drawable;
        this.voiceCommands = voiceCommands;
    }

    /** The button a reference names. */
    @Nullable
    public static CallButton from(@NonNull Reference.Button button) {
        // The checks run in order and the first match returns. Only 11 of the 18 constants can
        // come from a reference; SHARE_PHOTO, SHARE_PICTURE, SHARE_STOP, SNAPSHOT, SAVE_MEDIA,
        // GEOLOCATION and RECORDING_PAUSE_RESUME never do.
        if (button instanceof Reference.Button.SwitchCamera) return VIDEO_SOURCE;
        if (button instanceof Reference.Button.ShareMedia) return SHARE_MEDIA;
        if (button instanceof Reference.Button.StartTorch) return FLASH;
        if (button instanceof Reference.Button.StartCamera) return VIDEO;
        if (button instanceof Reference.Button.StartMicro) return MICRO;
        if (button instanceof Reference.Button.StartScreencast) return SCREENCAST;
        if (button instanceof Reference.Button.SwitchSpeaker) return AUDIO_SOURCE;
        if (button instanceof Reference.Button.HangupCall) return HANGUP;
        if (button instanceof Reference.Button.PauseCamera) return VIDEO_PAUSE_RESUME;
        if (button instanceof Reference.Button.OpenChat) return MESSAGES;
        if (button instanceof Reference.Button.EraseDrawing) return ERASE;
        // Any other reference button gives null, which callers must handle.
        return null;
    }

    /** A view of this button for {@code parent}. */
    @NonNull
    public View inflate(@NonNull Context context, @NonNull ViewGroup parent) {
        final CallButtonImageView view = new CallButtonImageView(context);
        // The new view is told which constant it shows before it is returned.
        view.setType(this);
        return view;
    }
}
