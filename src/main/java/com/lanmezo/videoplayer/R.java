package com.lanmezo.videoplayer;

public final class R {
    private R() {
    }

    public static final class ViewIds {
        public static final int universal_video_player_play_pause = 2131363479;
        public static final int universal_video_player_progress = 2131363480;

        private ViewIds() {
        }
    }

    public static final class drawable {
        public static final int universal_ic_pause_36dp = 2131232109;
        public static final int universal_icon_call_pause_resume = 2131232142;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int universal_view_video_player_bar = 2131558826;

        private layout() {
        }
    }

    public static final class string {
        public static final int universal_call_error_video_file = 2132022152;

        private string() {
        }
    }
}
