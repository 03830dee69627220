package cc.alvavia;

public final class R {
    public static final class anim {
        public static final int common_popalert_enter = 2130968580;
        public static final int common_popalert_exit = 2130968581;
        public static final int common_popup_enter = 2130968582;
        public static final int common_popup_exit = 2130968583;
        public static final int common_round_loading = 2130968584;
        public static final int slide_in_from_bottom = 2130968587;
        public static final int slide_in_from_top = 2130968588;
        public static final int slide_out_to_bottom = 2130968589;
        public static final int slide_out_to_top = 2130968590;
    }
    public static final class attr {
        public static final int ptrAdapterViewBackground = 2130771984;
        public static final int ptrAnimationStyle = 2130771980;
        public static final int ptrDrawable = 2130771974;
        public static final int ptrDrawableBottom = 2130771986;
        public static final int ptrDrawableEnd = 2130771976;
        public static final int ptrDrawableStart = 2130771975;
        public static final int ptrDrawableTop = 2130771985;
        public static final int ptrHeaderBackground = 2130771969;
        public static final int ptrHeaderSubTextColor = 2130771971;
        public static final int ptrHeaderTextAppearance = 2130771978;
        public static final int ptrHeaderTextColor = 2130771970;
        public static final int ptrListViewExtrasEnabled = 2130771982;
        public static final int ptrMode = 2130771972;
        public static final int ptrOverScroll = 2130771977;
        public static final int ptrRefreshableViewBackground = 2130771968;
        public static final int ptrRotateDrawableWhilePulling = 2130771983;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130771981;
        public static final int ptrShowIndicator = 2130771973;
        public static final int ptrSubHeaderTextAppearance = 2130771979;
    }
    public static final class color {
        public static final int black = 2131034114;
        public static final int blue = 2131034118;
        public static final int chart_axis = 2131034133;
        public static final int chart_bg = 2131034125;
        public static final int chart_fill_below_line = 2131034126;
        public static final int chart_fill_night_below_line = 2131034127;
        public static final int chart_labels = 2131034134;
        public static final int chart_line = 2131034128;
        public static final int chart_line_night = 2131034129;
        public static final int chart_tip_line = 2131034130;
        public static final int chart_tip_point = 2131034131;
        public static final int chart_tip_y_value_bg = 2131034132;
        public static final int color_black_orange = 2131034151;
        public static final int color_black_white = 2131034152;
        public static final int color_white_black = 2131034153;
        public static final int color_white_orange = 2131034154;
        public static final int gold = 2131034120;
        public static final int gray = 2131034119;
        public static final int green = 2131034116;
        public static final int light_blue = 2131034123;
        public static final int light_gray = 2131034122;
        public static final int orange = 2131034117;
        public static final int red = 2131034115;
        public static final int search_blue = 2131034124;
        public static final int transparent = 2131034112;
        public static final int white = 2131034113;
        public static final int yellow = 2131034121;
    }
    public static final class dimen {
        public static final int header_footer_left_right_padding = 2131099651;
        public static final int header_footer_top_bottom_padding = 2131099652;
        public static final int indicator_corner_radius = 2131099649;
        public static final int indicator_internal_padding = 2131099650;
        public static final int indicator_right_padding = 2131099648;
    }
    public static final class drawable {
        public static final int common_alertdialog_bg = 2130837528;
        public static final int common_alertdialog_btn = 2130837529;
        public static final int common_alertdialog_btn_pressed = 2130837530;
        public static final int common_alertdialog_btn_xml = 2130837531;
        public static final int common_icon_loading = 2130837533;
        public static final int common_selectalertdialog_btn = 2130837534;
        public static final int common_selectalertdialog_btn_pressed = 2130837535;
        public static final int common_selectalertdialog_btn_xml = 2130837536;
        public static final int common_selectalertdialog_cancel_btn = 2130837537;
        public static final int common_selectalertdialog_cancel_btn_pressed = 2130837538;
        public static final int common_selectalertdialog_cancel_btn_xml = 2130837539;
        public static final int common_selectalertdialog_delete_btn = 2130837540;
        public static final int common_selectalertdialog_delete_btn_pressed = 2130837541;
        public static final int common_selectalertdialog_delete_btn_xml = 2130837542;
        public static final int common_toast_bg = 2130837543;
        public static final int common_z_arrow_down = 2130837544;
        public static final int default_ptr_flip = 2130837548;
        public static final int default_ptr_rotate = 2130837549;
        public static final int ic_pulltorefresh_arrow = 2130837569;
        public static final int indicator_arrow = 2130837572;
        public static final int indicator_bg_bottom = 2130837573;
        public static final int indicator_bg_top = 2130837574;
        public static final int page_indicator_focused = 2130837581;
        public static final int page_indicator_unfocused = 2130837582;
        public static final int page_indicator_xml = 2130837583;
        public static final int slid_button_off = 2130837591;
        public static final int slid_button_on = 2130837592;
        public static final int slid_thumb = 2130837593;
    }
    public static final class id {
        public static final int alert_cancel_Button = 2131165211;
        public static final int alert_ok_Button = 2131165210;
        public static final int both = 2131165188;
        public static final int buttons_LinearLayout = 2131165209;
        public static final int content_LinearLayout = 2131165207;
        public static final int disabled = 2131165189;
        public static final int flip = 2131165195;
        public static final int fl_inner = 2131165307;
        public static final int gridview = 2131165184;
        public static final int manualOnly = 2131165190;
        public static final int message_TextView = 2131165208;
        public static final int progress = 2131165309;
        public static final int pullDownFromTop = 2131165191;
        public static final int pullFromEnd = 2131165192;
        public static final int pullFromStart = 2131165193;
        public static final int pullUpFromBottom = 2131165194;
        public static final int pull_to_refresh_header = 2131165302;
        public static final int pull_to_refresh_image = 2131165304;
        public static final int pull_to_refresh_progress = 2131165303;
        public static final int pull_to_refresh_sub_text = 2131165308;
        public static final int pull_to_refresh_text = 2131165305;
        public static final int pull_to_refresh_updated_at = 2131165306;
        public static final int pulldown_footer_loading = 2131165249;
        public static final int pulldown_footer_text = 2131165248;
        public static final int pulldown_header_arrow = 2131165250;
        public static final int pulldown_header_date = 2131165252;
        public static final int pulldown_header_loading = 2131165253;
        public static final int pulldown_header_text = 2131165251;
        public static final int rotate = 2131165196;
        public static final int scrollview = 2131165186;
        public static final int viewpager = 2131165187;
        public static final int webview = 2131165185;
    }
    public static final class layout {
        public static final int common_alert_dialog_layout = 2130903040;
        public static final int common_pulldown_footer = 2130903047;
        public static final int common_pulldown_header = 2130903048;
        public static final int common_toast_layout = 2130903050;
        public static final int pull_to_refresh_header = 2130903060;
        public static final int pull_to_refresh_header_horizontal = 2130903061;
        public static final int pull_to_refresh_header_vertical = 2130903062;
        public static final int softupdate_progress = 2130903063;
    }
    public static final class string {
        public static final int OK = 2131230729;
        public static final int bg_height = 2131230727;
        public static final int bg_width = 2131230726;
        public static final int cancel = 2131230730;
        public static final int errorState = 2131230734;
        public static final int frequence_error = 2131230733;
        public static final int more = 2131230739;
        public static final int network_error = 2131230731;
        public static final int prompt = 2131230736;
        public static final int pull_to_refresh = 2131230740;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131230723;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131230725;
        public static final int pull_to_refresh_from_bottom_release_label = 2131230724;
        public static final int pull_to_refresh_pull_label = 2131230720;
        public static final int pull_to_refresh_refreshing_label = 2131230722;
        public static final int pull_to_refresh_release_label = 2131230721;
        public static final int pull_to_refresh_tap_label = 2131230738;
        public static final int pull_to_refresh_time = 2131230741;
        public static final int quanxian_error = 2131230732;
        public static final int soft_update_title = 2131230728;
        public static final int timeOut = 2131230735;
        public static final int update_faild = 2131230737;
    }
    public static final class style {
        public static final int CommonPopAlertAnimation = 2131296257;
        public static final int CommonPopupAnimation = 2131296256;
    }
    public static final class styleable {
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int[] PullToRefresh = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986 };
    }
}
