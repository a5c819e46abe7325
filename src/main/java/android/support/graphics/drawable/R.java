package android.support.graphics.drawable;

public final class R {

    public static final class attr {
        public static final int font = 2130968752;
        public static final int fontProviderAuthority = 2130968754;
        public static final int fontProviderCerts = 2130968755;
        public static final int fontProviderFetchStrategy = 2130968756;
        public static final int fontProviderFetchTimeout = 2130968757;
        public static final int fontProviderPackage = 2130968758;
        public static final int fontProviderQuery = 2130968759;
        public static final int fontStyle = 2130968760;
        public static final int fontWeight = 2130968761;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099747;
        public static final int notification_icon_bg_color = 2131099748;
        public static final int ripple_material_light = 2131099760;
        public static final int secondary_text_default_material_light = 2131099762;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165263;
        public static final int compat_button_inset_vertical_material = 2131165264;
        public static final int compat_button_padding_horizontal_material = 2131165265;
        public static final int compat_button_padding_vertical_material = 2131165266;
        public static final int compat_control_corner_material = 2131165267;
        public static final int notification_action_icon_size = 2131165331;
        public static final int notification_action_text_size = 2131165332;
        public static final int notification_big_circle_margin = 2131165333;
        public static final int notification_content_margin_start = 2131165334;
        public static final int notification_large_icon_height = 2131165335;
        public static final int notification_large_icon_width = 2131165336;
        public static final int notification_main_column_padding_top = 2131165337;
        public static final int notification_media_narrow_margin = 2131165338;
        public static final int notification_right_icon_size = 2131165339;
        public static final int notification_right_side_padding_top = 2131165340;
        public static final int notification_small_icon_background_padding = 2131165341;
        public static final int notification_small_icon_size_as_large = 2131165342;
        public static final int notification_subtext_size = 2131165343;
        public static final int notification_top_pad = 2131165344;
        public static final int notification_top_pad_large_text = 2131165345;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230871;
        public static final int notification_bg = 2131230872;
        public static final int notification_bg_low = 2131230873;
        public static final int notification_bg_low_normal = 2131230874;
        public static final int notification_bg_low_pressed = 2131230875;
        public static final int notification_bg_normal = 2131230876;
        public static final int notification_bg_normal_pressed = 2131230877;
        public static final int notification_icon_background = 2131230878;
        public static final int notification_template_icon_bg = 2131230879;
        public static final int notification_template_icon_low_bg = 2131230880;
        public static final int notification_tile_bg = 2131230881;
        public static final int notify_panel_notification_icon_bg = 2131230882;
    }

    public static final class id {
        public static final int action_container = 2131296284;
        public static final int action_divider = 2131296286;
        public static final int action_image = 2131296287;
        public static final int action_text = 2131296293;
        public static final int actions = 2131296294;
        public static final int async = 2131296305;
        public static final int blocking = 2131296329;
        public static final int chronometer = 2131296354;
        public static final int forever = 2131296476;
        public static final int icon = 2131296566;
        public static final int icon_group = 2131296567;
        public static final int info = 2131296571;
        public static final int italic = 2131296575;
        public static final int line1 = 2131296589;
        public static final int line3 = 2131296590;
        public static final int normal = 2131296635;
        public static final int notification_background = 2131296636;
        public static final int notification_main_column = 2131296640;
        public static final int notification_main_column_container = 2131296641;
        public static final int right_icon = 2131296719;
        public static final int right_side = 2131296720;
        public static final int text = 2131296798;
        public static final int text2 = 2131296799;
        public static final int time = 2131296807;
        public static final int title = 2131296809;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361801;
    }

    public static final class layout {
        public static final int notification_action = 2131427469;
        public static final int notification_action_tombstone = 2131427470;
        public static final int notification_template_custom_big = 2131427477;
        public static final int notification_template_icon_group = 2131427478;
        public static final int notification_template_part_chronometer = 2131427482;
        public static final int notification_template_part_time = 2131427483;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131624060;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689751;
        public static final int TextAppearance_Compat_Notification_Info = 2131689752;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689754;
        public static final int TextAppearance_Compat_Notification_Time = 2131689757;
        public static final int TextAppearance_Compat_Notification_Title = 2131689759;
        public static final int Widget_Compat_NotificationActionContainer = 2131689877;
        public static final int Widget_Compat_NotificationActionText = 2131689878;
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759};
        public static final int FontFamilyFont_font = 0;
        public static final int[] FontFamilyFont = {2130968752, 2130968760, 2130968761};
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
