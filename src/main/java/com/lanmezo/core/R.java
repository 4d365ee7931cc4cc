package com.lanmezo.core;

public final class R {

    private R() {}

    public static final class color {

        private color() {}

        public static final int colorAccent = 0x7f060060;
        public static final int colorPrimary = 0x7f060063;
        public static final int colorPrimaryDark = 0x7f060064;
    }

    public static final class drawable {

        private drawable() {}

        public static final int consent_logo = 0x7f08012f;
    }

    public static final class string {

        private string() {}

        public static final int consent_button_accept = 0x7f140525;
        public static final int consent_button_decline = 0x7f140526;
        public static final int consent_declined_body = 0x7f140527;
        public static final int consent_declined_button_back = 0x7f140528;
        public static final int consent_declined_title = 0x7f140529;
        public static final int consent_privacy_policy = 0x7f14052a;
        public static final int consent_privacy_policy_url = 0x7f14052b;
        public static final int consent_privacy_policy_url_display = 0x7f14052c;
        public static final int consent_title_privacy_policy = 0x7f14052e;
        public static final int popup_quit_confirmation_cancel = 0x7f141073;
        public static final int popup_quit_confirmation_description = 0x7f141074;
        public static final int popup_quit_confirmation_end = 0x7f141075;
    }
}
