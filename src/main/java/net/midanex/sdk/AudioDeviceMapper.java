/*
 * Function that turns an AudioDeviceInfo into the held AudioModule's description of it. Kind 0
 * uses the playback describer, and every other kind uses the recording describer.
 */
package net.midanex.sdk;

import android.media.AudioDeviceInfo;

import java.util.function.Function;

public final class AudioDeviceMapper implements Function {
    public final int kind;
    public final AudioModule module;

    public AudioDeviceMapper(AudioModule module, int kind){
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind){
            case 0:
                return AudioModule.describePlayDevice(this.module, (AudioDeviceInfo) o);
        }
        return AudioModule.describeRecDevice(this.module, (AudioDeviceInfo) o);
    }
}
