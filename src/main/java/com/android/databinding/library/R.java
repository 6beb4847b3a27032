package com.android.databinding.library;

public final class R {

    public static final class attr {
        public static final int font = 2130968827;
        public static final int fontProviderAuthority = 2130968829;
        public static final int fontProviderCerts = 2130968830;
        public static final int fontProviderFetchStrategy = 2130968831;
        public static final int fontProviderFetchTimeout = 2130968832;
        public static final int fontProviderPackage = 2130968833;
        public static final int fontProviderQuery = 2130968834;
        public static final int fontStyle = 2130968835;
        public static final int fontWeight = 2130968837;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099808;
        public static final int notification_icon_bg_color = 2131099809;
        public static final int ripple_material_light = 2131099822;
        public static final int secondary_text_default_material_light = 2131099824;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165283;
        public static final int compat_button_inset_vertical_material = 2131165284;
        public static final int compat_button_padding_horizontal_material = 2131165285;
        public static final int compat_button_padding_vertical_material = 2131165286;
        public static final int compat_control_corner_material = 2131165287;
        public static final int notification_action_icon_size = 2131165436;
        public static final int notification_action_text_size = 2131165437;
        public static final int notification_big_circle_margin = 2131165438;
        public static final int notification_content_margin_start = 2131165439;
        public static final int notification_large_icon_height = 2131165440;
        public static final int notification_large_icon_width = 2131165441;
        public static final int notification_main_column_padding_top = 2131165442;
        public static final int notification_media_narrow_margin = 2131165443;
        public static final int notification_right_icon_size = 2131165444;
        public static final int notification_right_side_padding_top = 2131165445;
        public static final int notification_small_icon_background_padding = 2131165446;
        public static final int notification_small_icon_size_as_large = 2131165447;
        public static final int notification_subtext_size = 2131165448;
        public static final int notification_top_pad = 2131165449;
        public static final int notification_top_pad_large_text = 2131165450;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230910;
        public static final int notification_bg = 2131230911;
        public static final int notification_bg_low = 2131230912;
        public static final int notification_bg_low_normal = 2131230913;
        public static final int notification_bg_low_pressed = 2131230914;
        public static final int notification_bg_normal = 2131230915;
        public static final int notification_bg_normal_pressed = 2131230916;
        public static final int notification_icon_background = 2131230917;
        public static final int notification_template_icon_bg = 2131230918;
        public static final int notification_template_icon_low_bg = 2131230919;
        public static final int notification_tile_bg = 2131230920;
        public static final int notify_panel_notification_icon_bg = 2131230921;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296270;
        public static final int action_divider = 2131296272;
        public static final int action_image = 2131296273;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;
        public static final int async = 2131296302;
        public static final int blocking = 2131296307;
        public static final int chronometer = 2131296326;
        public static final int dataBinding = 2131296351;
        public static final int forever = 2131296379;
        public static final int icon = 2131296387;
        public static final int icon_group = 2131296389;
        public static final int info = 2131296394;
        public static final int italic = 2131296397;
        public static final int line1 = 2131296406;
        public static final int line3 = 2131296407;
        public static final int normal = 2131296447;
        public static final int notification_background = 2131296448;
        public static final int notification_main_column = 2131296449;
        public static final int notification_main_column_container = 2131296450;
        public static final int right_icon = 2131296496;
        public static final int right_side = 2131296497;
        public static final int text = 2131296555;
        public static final int text2 = 2131296556;
        public static final int time = 2131296565;
        public static final int title = 2131296566;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361807;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131492948;
        public static final int notification_action_tombstone = 2131492949;
        public static final int notification_template_custom_big = 2131492956;
        public static final int notification_template_icon_group = 2131492957;
        public static final int notification_template_part_chronometer = 2131492961;
        public static final int notification_template_part_time = 2131492962;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755151;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820875;
        public static final int TextAppearance_Compat_Notification_Info = 2131820876;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820878;
        public static final int TextAppearance_Compat_Notification_Time = 2131820881;
        public static final int TextAppearance_Compat_Notification_Title = 2131820883;
        public static final int Widget_Compat_NotificationActionContainer = 2131821051;
        public static final int Widget_Compat_NotificationActionText = 2131821052;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968827, 2130968835, 2130968836, 2130968837, 2130969230};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;

        private styleable() {
        }
    }

    private R() {
    }
}
