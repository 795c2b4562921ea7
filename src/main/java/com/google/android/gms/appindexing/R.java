package com.google.android.gms.appindexing;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int buttonSize = 2130968738;
        public static final int circleCrop = 2130968787;
        public static final int colorScheme = 2130968818;
        public static final int imageAspectRatio = 2130969049;
        public static final int imageAspectRatioAdjust = 2130969050;
        public static final int scopeUris = 2130969474;

        private attr() {
        }
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131099804;
        public static final int common_google_signin_btn_text_dark = 2131099809;
        public static final int common_google_signin_btn_text_dark_default = 2131099810;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099811;
        public static final int common_google_signin_btn_text_dark_focused = 2131099812;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099813;
        public static final int common_google_signin_btn_text_light = 2131099814;
        public static final int common_google_signin_btn_text_light_default = 2131099815;
        public static final int common_google_signin_btn_text_light_disabled = 2131099816;
        public static final int common_google_signin_btn_text_light_focused = 2131099817;
        public static final int common_google_signin_btn_text_light_pressed = 2131099818;
        public static final int common_plus_signin_btn_text_dark = 2131099819;
        public static final int common_plus_signin_btn_text_dark_default = 2131099820;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131099821;
        public static final int common_plus_signin_btn_text_dark_focused = 2131099822;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131099823;
        public static final int common_plus_signin_btn_text_light = 2131099824;
        public static final int common_plus_signin_btn_text_light_default = 2131099825;
        public static final int common_plus_signin_btn_text_light_disabled = 2131099826;
        public static final int common_plus_signin_btn_text_light_focused = 2131099827;
        public static final int common_plus_signin_btn_text_light_pressed = 2131099828;

        private color() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131231147;
        public static final int common_google_signin_btn_icon_dark = 2131231148;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131231149;
        public static final int common_google_signin_btn_icon_dark_focused = 2131231150;
        public static final int common_google_signin_btn_icon_dark_normal = 2131231151;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131231152;
        public static final int common_google_signin_btn_icon_light = 2131231153;
        public static final int common_google_signin_btn_icon_light_disabled = 2131231154;
        public static final int common_google_signin_btn_icon_light_focused = 2131231155;
        public static final int common_google_signin_btn_icon_light_normal = 2131231156;
        public static final int common_google_signin_btn_icon_light_pressed = 2131231157;
        public static final int common_google_signin_btn_text_dark = 2131231158;
        public static final int common_google_signin_btn_text_dark_disabled = 2131231159;
        public static final int common_google_signin_btn_text_dark_focused = 2131231160;
        public static final int common_google_signin_btn_text_dark_normal = 2131231161;
        public static final int common_google_signin_btn_text_dark_pressed = 2131231162;
        public static final int common_google_signin_btn_text_light = 2131231163;
        public static final int common_google_signin_btn_text_light_disabled = 2131231164;
        public static final int common_google_signin_btn_text_light_focused = 2131231165;
        public static final int common_google_signin_btn_text_light_normal = 2131231166;
        public static final int common_google_signin_btn_text_light_pressed = 2131231167;
        public static final int common_ic_googleplayservices = 2131231168;
        public static final int common_plus_signin_btn_icon_dark = 2131231169;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2131231170;
        public static final int common_plus_signin_btn_icon_dark_focused = 2131231171;
        public static final int common_plus_signin_btn_icon_dark_normal = 2131231172;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2131231173;
        public static final int common_plus_signin_btn_icon_light = 2131231174;
        public static final int common_plus_signin_btn_icon_light_disabled = 2131231175;
        public static final int common_plus_signin_btn_icon_light_focused = 2131231176;
        public static final int common_plus_signin_btn_icon_light_normal = 2131231177;
        public static final int common_plus_signin_btn_icon_light_pressed = 2131231178;
        public static final int common_plus_signin_btn_text_dark = 2131231179;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131231180;
        public static final int common_plus_signin_btn_text_dark_focused = 2131231181;
        public static final int common_plus_signin_btn_text_dark_normal = 2131231182;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131231183;
        public static final int common_plus_signin_btn_text_light = 2131231184;
        public static final int common_plus_signin_btn_text_light_disabled = 2131231185;
        public static final int common_plus_signin_btn_text_light_focused = 2131231186;
        public static final int common_plus_signin_btn_text_light_normal = 2131231187;
        public static final int common_plus_signin_btn_text_light_pressed = 2131231188;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131296416;
        public static final int adjust_width = 2131296417;
        public static final int auto = 2131296495;
        public static final int buy_now = 2131296635;
        public static final int dark = 2131296949;
        public static final int icon_only = 2131297400;
        public static final int light = 2131298050;
        public static final int none = 2131298852;
        public static final int normal = 2131298853;
        public static final int standard = 2131299693;
        public static final int wide = 2131301122;
        public static final int wrap_content = 2131301128;

        private id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361801;

        private integer() {
        }
    }

    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name = 2131755088;
        public static final int auth_google_play_services_client_google_display_name = 2131755089;
        public static final int common_google_play_services_api_unavailable_text = 2131755120;
        public static final int common_google_play_services_enable_button = 2131755121;
        public static final int common_google_play_services_enable_text = 2131755122;
        public static final int common_google_play_services_enable_title = 2131755123;
        public static final int common_google_play_services_install_button = 2131755124;
        public static final int common_google_play_services_install_text_phone = 2131755125;
        public static final int common_google_play_services_install_text_tablet = 2131755126;
        public static final int common_google_play_services_install_title = 2131755127;
        public static final int common_google_play_services_invalid_account_text = 2131755128;
        public static final int common_google_play_services_invalid_account_title = 2131755129;
        public static final int common_google_play_services_network_error_text = 2131755130;
        public static final int common_google_play_services_network_error_title = 2131755131;
        public static final int common_google_play_services_notification_ticker = 2131755132;
        public static final int common_google_play_services_restricted_profile_text = 2131755133;
        public static final int common_google_play_services_restricted_profile_title = 2131755134;
        public static final int common_google_play_services_sign_in_failed_text = 2131755135;
        public static final int common_google_play_services_sign_in_failed_title = 2131755136;
        public static final int common_google_play_services_unknown_issue = 2131755137;
        public static final int common_google_play_services_unsupported_text = 2131755138;
        public static final int common_google_play_services_unsupported_title = 2131755139;
        public static final int common_google_play_services_update_button = 2131755140;
        public static final int common_google_play_services_update_text = 2131755141;
        public static final int common_google_play_services_update_title = 2131755142;
        public static final int common_google_play_services_updating_text = 2131755143;
        public static final int common_google_play_services_updating_title = 2131755144;
        public static final int common_google_play_services_wear_update_text = 2131755145;
        public static final int common_open_on_phone = 2131755146;
        public static final int common_signin_button_text = 2131755147;
        public static final int common_signin_button_text_long = 2131755148;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {2130968787, 2130969049, 2130969050};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {2130968738, 2130968818, 2130969474};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {
        }
    }
}
