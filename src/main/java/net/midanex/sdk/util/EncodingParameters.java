/*
 * Holds encoder settings for Opus audio and VP8 video as immutable value objects, each made by a
 * fluent builder reached through audio() or video(). Builder setters store the given value and
 * return the same builder, so calls can be chained. build() copies the builder's current fields
 * into a new value object, so later setter calls do not change one already built. No value is
 * checked along the way; what a caller passes is what the getters return.
 */
package net.midanex.sdk.util;

import androidx.annotation.IntRange;

/**
 * A namespace only: the private constructor stops instances, and each static factory returns a new
 * builder.
 */
public final class EncodingParameters {

    private EncodingParameters() {

    }

    public static EncodingParameters.Audio.Builder audio() {
        return new EncodingParameters.Audio.Builder();
    }

    public static EncodingParameters.Video.Builder video() {
        return new EncodingParameters.Video.Builder();
    }

    public static final class Audio {

        /**
         * Both fields are final and are set only through Builder.build(), so an Audio never
         * changes after it is made.
         */
        private final int opusComplexity;
        private final int opusBitrate;

        private Audio(int opusComplexity, int opusBitrate) {
            this.opusComplexity = opusComplexity;
            this.opusBitrate = opusBitrate;
        }

        public int opusBitrate() {
            return opusBitrate;
        }

        public int opusComplexity() {
            return opusComplexity;
        }

        @Override
        public String toString() {
            return "Audio{" +
                    "opusComplexity=" + opusComplexity +
                    ", opusBitrate=" + opusBitrate +
                    '}';
        }

        public static final class Builder {

            /**
             * Left unset, both fields keep Java's default of 0, and build() passes that 0 on.
             */
            @IntRange()
            private int opusComplexity;
            @IntRange()
            private int opusBitrate;

            public EncodingParameters.Audio build() {
                return new EncodingParameters.Audio(opusComplexity, opusBitrate);
            }

            public EncodingParameters.Audio.Builder opusBitrate(@IntRange() int opusBitrate) {
                this.opusBitrate = opusBitrate;
                return this;
            }

            public EncodingParameters.Audio.Builder opusComplexity(@IntRange() int opusComplexity) {
                this.opusComplexity = opusComplexity;
                return this;
            }
        }
    }

    public static final class Video {


        private final int vp8CpuUsage;
        private final int threads;
        private final boolean noiseSensitivity;

        public Video(int vp8CpuUsage, int threads, boolean noiseSensitivity) {
            this.vp8CpuUsage = vp8CpuUsage;
            this.threads = threads;
            this.noiseSensitivity = noiseSensitivity;
        }

        public boolean noiseSensitivity() {
            return noiseSensitivity;
        }

        public int threads() {
            return threads;
        }

        @Override
        public String toString() {
            return "Video{" +
                    "vp8CpuUsage=" + vp8CpuUsage +
                    ", threads=" + threads +
                    ", noiseSensitivity=" + noiseSensitivity +
                    '}';
        }

        public int vp8CpuUsage() {
            return vp8CpuUsage;
        }

        public static final class Builder {

            /**
             * Unlike the audio builder, these start from explicit defaults (CPU usage -4, threads
             * 0, noise sensitivity off), which build() uses for any setter not called.
             */
            @IntRange()
            private int vp8CpuUsage = -4;
            @IntRange()
            private int threads = 0;
            private boolean noiseSensitivity = false;

            public Builder noiseSensitivity(boolean noiseSensitivity) {
                this.noiseSensitivity = noiseSensitivity;
                return this;
            }

            public EncodingParameters.Video.Builder threads(@IntRange() int threads) {
                this.threads = threads;
                return this;
            }

            public EncodingParameters.Video.Builder vp8CpuUsage(@IntRange() int vp8CpuUsage) {
                this.vp8CpuUsage = vp8CpuUsage;
                return this;
            }

            public EncodingParameters.Video build() {
                return new EncodingParameters.Video(vp8CpuUsage, threads, noiseSensitivity);
            }
        }
    }
}
