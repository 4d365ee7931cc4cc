package com.lanmezo.mediacapture;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int focusCornerRadius=2130969307;

        public static final int focusRatio=2130969310;

        public static final int focusSafeArea=2130969311;

        private attr() {
        }
    }

    public static final class color {
        public static final int button_background_default=2131099729;

        public static final int button_background_recording=2131099730;

        public static final int collimator_background=2131099742;

        public static final int progress_indicator_background=2131100766;

        public static final int progress_indicator_color=2131100767;

        public static final int timer_background_recording=2131100798;

        public static final int white=2131100864;

        private color() {
        }
    }

    public static final class dimen {
        public static final int back_margin=2131165269;

        public static final int back_stroke=2131165270;

        public static final int chip_margin=2131165278;

        public static final int chip_text_size=2131165279;

        public static final int main_action_icon_size=2131166080;

        public static final int main_action_margin=2131166081;

        public static final int main_action_size=2131166082;

        public static final int main_action_stroke=2131166083;

        public static final int progress_indicator_size=2131166536;

        public static final int progress_track_thickness=2131166537;

        public static final int side_icon_size=2131166541;

        public static final int side_icon_width=2131166542;

        public static final int switch_camera_margin=2131166575;

        public static final int switch_camera_stroke=2131166576;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int background_selectable_view=2131230968;

        public static final int close=2131231000;

        public static final int ic_cancel=2131231172;

        public static final int ic_check=2131231174;

        public static final int ic_photo_camera=2131231395;

        public static final int ic_photo_library=2131231396;

        public static final int ic_send=2131231424;

        public static final int ic_stop_recording=2131231436;

        public static final int ic_switch_mods=2131231437;

        public static final int ic_video_camera=2131231445;

        public static final int ic_video_library=2131231446;

        private drawable() {
        }
    }

    public static final class Ids {
        public static final int back=2131361969;

        public static final int cameraPreview=2131362053;

        public static final int cancel=2131362056;

        public static final int circularProgressIndicator=2131362100;

        public static final int collimatorView=2131362117;

        public static final int container=2131362183;

        public static final int main=2131362717;

        public static final int mainAction=2131362718;

        public static final int maskView=2131362722;

        public static final int photoLibrary=2131362924;

        public static final int preview=2131362956;

        public static final int progressBar=2131362966;

        public static final int progressLayout=2131362968;

        public static final int send=2131363075;

        public static final int switchCamera=2131363223;

        public static final int timer=2131363348;

        public static final int videoLibrary=2131363507;

        private Ids() {
        }
    }

    public static final class layout {
        public static final int fragment_camera=2131558522;

        public static final int fragment_media_capture=2131558541;

        public static final int fragment_multi_media=2131558542;

        public static final int fragment_preview=2131558547;

        private layout() {
        }
    }

    public static final class string {
        public static final int media_mod_camera=2132019922;

        public static final int media_mod_gallery=2132019923;

        public static final int media_mod_photo=2132019924;

        public static final int media_mod_video=2132019925;

        public static final int select_source=2132021649;

        public static final int universal_media_retry=2132022224;

        public static final int universal_media_validate=2132022235;

        private string() {
        }
    }

    public static final class styleable {
        public static final int CollimatorView_focusCornerRadius=0;

        public static final int CollimatorView_focusRatio=1;

        public static final int CollimatorView_focusSafeArea=2;

        public static final int[] CollimatorView={
      2130969307, 2130969310, 2130969311
        };

        private styleable() {
        }
    }

    public static final class transition {
        public static final int image_shared_element_transition=2132213760;

        private transition() {
        }
    }
}
