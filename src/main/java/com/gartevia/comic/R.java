package com.gartevia.comic;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int directionMode = 0x7f0301a7;
        public static int isSwipeFromEdge = 0x7f0302ac;
        public static int maskAlpha = 0x7f030352;
        public static int npv_AlternativeHint = 0x7f0303f5;
        public static int npv_AlternativeTextArrayWithMeasureHint = 0x7f0303f6;
        public static int npv_AlternativeTextArrayWithoutMeasureHint = 0x7f0303f7;
        public static int npv_DividerColor = 0x7f0303f8;
        public static int npv_DividerHeight = 0x7f0303f9;
        public static int npv_DividerMarginLeft = 0x7f0303fa;
        public static int npv_DividerMarginRight = 0x7f0303fb;
        public static int npv_EmptyItemHint = 0x7f0303fc;
        public static int npv_HintText = 0x7f0303fd;
        public static int npv_ItemPaddingHorizontal = 0x7f0303fe;
        public static int npv_ItemPaddingVertical = 0x7f0303ff;
        public static int npv_MarginEndOfHint = 0x7f030400;
        public static int npv_MarginStartOfHint = 0x7f030401;
        public static int npv_MaxValue = 0x7f030402;
        public static int npv_MinValue = 0x7f030403;
        public static int npv_RespondChangeInMainThread = 0x7f030404;
        public static int npv_RespondChangeOnDetached = 0x7f030405;
        public static int npv_SelectedItemBackground = 0x7f030406;
        public static int npv_ShowDivider = 0x7f030407;
        public static int npv_ShownCount = 0x7f030408;
        public static int npv_TextArray = 0x7f030409;
        public static int npv_TextColorHint = 0x7f03040a;
        public static int npv_TextColorNormal = 0x7f03040b;
        public static int npv_TextColorSelected = 0x7f03040c;
        public static int npv_TextEllipsize = 0x7f03040d;
        public static int npv_TextSizeHint = 0x7f03040e;
        public static int npv_TextSizeNormal = 0x7f03040f;
        public static int npv_TextSizeSelected = 0x7f030410;
        public static int npv_WrapSelectorWheel = 0x7f030411;
        public static int swipeBackFactor = 0x7f0304f1;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 0x7f050023;
        public static int purple_200 = 0x7f050401;
        public static int purple_500 = 0x7f050402;
        public static int purple_700 = 0x7f050403;
        public static int teal_200 = 0x7f050410;
        public static int teal_700 = 0x7f050411;
        public static int white = 0x7f050416;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_ads_home_card = 0x7f070081;
        public static int bg_auto_hint_confirm = 0x7f070082;
        public static int bg_btn_ads_home = 0x7f070083;
        public static int bg_btn_home_ads_action = 0x7f070084;
        public static int bg_bubble = 0x7f070085;
        public static int bg_common = 0x7f070086;
        public static int bg_common_tablet = 0x7f070087;
        public static int bg_float_btn = 0x7f070088;
        public static int bg_float_btn_clicked = 0x7f070089;
        public static int bg_float_btn_normal = 0x7f07008a;
        public static int bg_float_option = 0x7f07008b;
        public static int bg_language_select = 0x7f07008c;
        public static int bg_loading_text = 0x7f07008d;
        public static int bg_reward_watch_ads = 0x7f07008e;
        public static int bg_translation_dark = 0x7f07008f;
        public static int bg_translation_light = 0x7f070090;
        public static int bg_upgrade_card = 0x7f070091;
        public static int border_bubble = 0x7f070092;
        public static int border_float_language = 0x7f070093;
        public static int border_float_option = 0x7f070094;
        public static int ic_ads_arrow_right = 0x7f0700b9;
        public static int ic_arrow_down = 0x7f0700bb;
        public static int ic_arrow_drop_down = 0x7f0700bc;
        public static int ic_arrow_right = 0x7f0700bd;
        public static int ic_arrow_right_alt = 0x7f0700be;
        public static int ic_back = 0x7f0700bf;
        public static int ic_badge_premium = 0x7f0700c0;
        public static int ic_badge_premium_plus = 0x7f0700c1;
        public static int ic_browser = 0x7f0700c2;
        public static int ic_cbr = 0x7f0700c9;
        public static int ic_cbz = 0x7f0700ca;
        public static int ic_close = 0x7f0700cd;
        public static int ic_close_ads_home = 0x7f0700ce;
        public static int ic_float_auto_n = 0x7f0700d1;
        public static int ic_float_auto_s = 0x7f0700d2;
        public static int ic_float_close = 0x7f0700d3;
        public static int ic_float_horizontal = 0x7f0700d4;
        public static int ic_float_language = 0x7f0700d5;
        public static int ic_float_language_arrow_right = 0x7f0700d6;
        public static int ic_float_pause = 0x7f0700d7;
        public static int ic_float_start = 0x7f0700d8;
        public static int ic_float_tap_n = 0x7f0700d9;
        public static int ic_float_tap_s = 0x7f0700da;
        public static int ic_float_vertical = 0x7f0700db;
        public static int ic_folder = 0x7f0700dc;
        public static int ic_home_help = 0x7f0700dd;
        public static int ic_indicator_book_normal = 0x7f0700de;
        public static int ic_indicator_book_select = 0x7f0700df;
        public static int ic_indicator_home_normal = 0x7f0700e0;
        public static int ic_indicator_home_select = 0x7f0700e1;
        public static int ic_language_download = 0x7f0700e3;
        public static int ic_language_downloaded = 0x7f0700e4;
        public static int ic_launcher_background = 0x7f0700e5;
        public static int ic_launcher_foreground = 0x7f0700e6;
        public static int ic_logo_sidebar = 0x7f0700e7;
        public static int ic_offline = 0x7f0700f0;
        public static int ic_play_circle = 0x7f0700f1;
        public static int ic_pro = 0x7f0700f2;
        public static int ic_pro_hint = 0x7f0700f3;
        public static int ic_purchase_selected = 0x7f0700f4;
        public static int ic_purchase_unselect = 0x7f0700f5;
        public static int ic_rar = 0x7f0700f6;
        public static int ic_rate_star_empty = 0x7f0700f7;
        public static int ic_rate_star_fill = 0x7f0700f8;
        public static int ic_rate_us_icon = 0x7f0700f9;
        public static int ic_recommend = 0x7f0700fa;
        public static int ic_tag_check = 0x7f0700fc;
        public static int ic_upgrade_ai = 0x7f0700fd;
        public static int ic_upgrade_arrow_right = 0x7f0700fe;
        public static int ic_upgrade_auto = 0x7f0700ff;
        public static int ic_upgrade_manage = 0x7f070100;
        public static int ic_upgrade_premium_badge = 0x7f070101;
        public static int ic_upgrade_remove_ads = 0x7f070102;
        public static int ic_zip = 0x7f070103;
        public static int img_guide_auto = 0x7f070105;
        public static int img_guide_ball = 0x7f070106;
        public static int img_guide_floating_bar = 0x7f070107;
        public static int img_guide_horizontal = 0x7f070108;
        public static int img_guide_language = 0x7f070109;
        public static int img_guide_pause = 0x7f07010a;
        public static int img_guide_start = 0x7f07010b;
        public static int img_guide_tap = 0x7f07010c;
        public static int img_guide_vertical = 0x7f07010d;
        public static int img_upgrade_video_cover = 0x7f07010e;
        public static int logo_splash = 0x7f070110;

        private drawable() {
        }
    }

    public static final class font {
        public static int inter_bold = 0x7f080000;
        public static int inter_extra_bold = 0x7f080001;
        public static int inter_extra_light = 0x7f080002;
        public static int inter_light = 0x7f080003;
        public static int inter_medium = 0x7f080004;
        public static int inter_regular = 0x7f080005;
        public static int inter_semi_bold = 0x7f080006;
        public static int inter_thin = 0x7f080007;

        private font() {
        }
    }

    public static final class id {
        public static int bottom = 0x7f090068;
        public static int btn_auto = 0x7f090072;
        public static int btn_cancel = 0x7f090073;
        public static int btn_close = 0x7f090074;
        public static int btn_confirm = 0x7f090075;
        public static int btn_language = 0x7f090076;
        public static int btn_orientation = 0x7f090077;
        public static int btn_tap = 0x7f090078;
        public static int btn_transfer = 0x7f090079;
        public static int btn_upgrade = 0x7f09007a;
        public static int btn_watch = 0x7f09007b;
        public static int card_content = 0x7f090080;
        public static int card_popup = 0x7f090081;
        public static int content = 0x7f09009c;
        public static int content_layout = 0x7f09009f;
        public static int iv_auto = 0x7f090116;
        public static int iv_orientation = 0x7f090117;
        public static int iv_tap = 0x7f090118;
        public static int language_picker = 0x7f09011c;
        public static int left = 0x7f09011e;
        public static int option_bar = 0x7f09024f;
        public static int origin = 0x7f090250;
        public static int popup_layout = 0x7f090264;
        public static int pro_hint = 0x7f090268;
        public static int right = 0x7f090272;
        public static int source_layout = 0x7f09029e;
        public static int source_picker = 0x7f09029f;
        public static int swipe_back_layout = 0x7f0902bb;
        public static int target_layout = 0x7f0902cc;
        public static int target_picker = 0x7f0902cd;
        public static int title = 0x7f0902e0;
        public static int toast = 0x7f0902e3;
        public static int top = 0x7f0902e5;
        public static int translation = 0x7f0902f3;
        public static int tv_auto = 0x7f0902f5;
        public static int tv_orientation = 0x7f0902f6;
        public static int tv_tap = 0x7f0902f7;

        private id() {
        }
    }

    public static final class layout {
        public static int float_auto_ball = 0x7f0c002e;
        public static int float_auto_result = 0x7f0c002f;
        public static int float_dialog_auto_hint = 0x7f0c0030;
        public static int float_dialog_reward = 0x7f0c0031;
        public static int float_option_bar = 0x7f0c0032;
        public static int float_result = 0x7f0c0033;
        public static int float_tap_ball = 0x7f0c0034;
        public static int float_toast = 0x7f0c0035;
        public static int language_picker = 0x7f0c003a;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_round = 0x7f0e0001;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int demo = 0x7f100002;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f11001d;
        public static int book_browse = 0x7f110020;
        public static int book_cancel = 0x7f110021;
        public static int book_content_error = 0x7f110022;
        public static int book_content_error_action = 0x7f110023;
        public static int book_content_error_hint = 0x7f110024;
        public static int book_finish_action = 0x7f110025;
        public static int book_finish_hint = 0x7f110026;
        public static int book_language_from = 0x7f110027;
        public static int book_language_to = 0x7f110028;
        public static int book_left_time_hint = 0x7f110029;
        public static int book_no_left_count_hint = 0x7f11002a;
        public static int book_orientation = 0x7f11002b;
        public static int book_orientation_horizontal = 0x7f11002c;
        public static int book_orientation_vertical = 0x7f11002d;
        public static int book_page_title = 0x7f11002e;
        public static int book_recognizing = 0x7f11002f;
        public static int book_saving = 0x7f110030;
        public static int book_select_hint = 0x7f110031;
        public static int book_translate_error = 0x7f110032;
        public static int book_translate_error_action = 0x7f110033;
        public static int book_translate_error_hint = 0x7f110034;
        public static int book_translating = 0x7f110035;
        public static int book_unknown_error = 0x7f110036;
        public static int book_unknown_error_action = 0x7f110037;
        public static int book_unknown_error_hint = 0x7f110038;
        public static int book_unpacking = 0x7f110039;
        public static int book_upgrade = 0x7f11003a;
        public static int book_upgrade_hint = 0x7f11003b;
        public static int book_watch_video = 0x7f11003c;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f110059;
        public static int com_google_firebase_crashlytics_version_control_info = 0x7f11005a;
        public static int default_web_client_id = 0x7f110070;
        public static int float_auto_dialog_confirm = 0x7f11008d;
        public static int float_auto_dialog_hint = 0x7f11008e;
        public static int float_auto_dialog_hint_2 = 0x7f11008f;
        public static int float_auto_dialog_hint_3 = 0x7f110090;
        public static int float_auto_dialog_title = 0x7f110091;
        public static int float_auto_translate = 0x7f110092;
        public static int float_auto_translation_trail_end_hint = 0x7f110093;
        public static int float_horizontal = 0x7f110094;
        public static int float_language_picker_cancel = 0x7f110095;
        public static int float_language_picker_confirm = 0x7f110096;
        public static int float_language_picker_source = 0x7f110097;
        public static int float_language_picker_target = 0x7f110098;
        public static int float_language_picker_title = 0x7f110099;
        public static int float_reward_dialog_auto_play_ads = 0x7f11009a;
        public static int float_reward_dialog_hint = 0x7f11009b;
        public static int float_reward_dialog_title = 0x7f11009c;
        public static int float_reward_dialog_upgrade = 0x7f11009d;
        public static int float_reward_dialog_watch_ad = 0x7f11009e;
        public static int float_reward_failed_toast = 0x7f11009f;
        public static int float_reward_success_toast = 0x7f1100a0;
        public static int float_tap_long_press_hint = 0x7f1100a1;
        public static int float_tap_translate = 0x7f1100a2;
        public static int float_toast_fullscreen_no_text_detected_hint = 0x7f1100a3;
        public static int float_vertical = 0x7f1100a4;
        public static int gcm_defaultSenderId = 0x7f1100a5;
        public static int google_api_key = 0x7f1100a6;
        public static int google_app_id = 0x7f1100a7;
        public static int google_crash_reporting_api_key = 0x7f1100a8;
        public static int google_storage_bucket = 0x7f1100a9;
        public static int guide_auto_translate = 0x7f1100aa;
        public static int guide_auto_translate_important_hint = 0x7f1100ab;
        public static int guide_floating_bar = 0x7f1100ac;
        public static int guide_language = 0x7f1100ad;
        public static int guide_start = 0x7f1100ae;
        public static int guide_tap_translate = 0x7f1100af;
        public static int guide_text_orientation = 0x7f1100b0;
        public static int guide_title = 0x7f1100b1;
        public static int home_language = 0x7f1100b3;
        public static int home_language_from = 0x7f1100b4;
        public static int home_language_offline_cancel = 0x7f1100b5;
        public static int home_language_offline_download = 0x7f1100b6;
        public static int home_language_offline_download_finished = 0x7f1100b7;
        public static int home_language_offline_downloading = 0x7f1100b8;
        public static int home_language_offline_not_available_hint = 0x7f1100b9;
        public static int home_language_offline_not_download_hint = 0x7f1100ba;
        public static int home_language_offline_ok = 0x7f1100bb;
        public static int home_language_offline_turn_on = 0x7f1100bc;
        public static int home_language_pro_hint = 0x7f1100bd;
        public static int home_language_start = 0x7f1100be;
        public static int home_language_stop = 0x7f1100bf;
        public static int home_language_switch_hint = 0x7f1100c0;
        public static int home_language_switch_off = 0x7f1100c1;
        public static int home_language_switch_on = 0x7f1100c2;
        public static int home_language_to = 0x7f1100c3;
        public static int home_media_projection_not_granted_hint = 0x7f1100c4;
        public static int home_settings_ai_translation = 0x7f1100c5;
        public static int home_settings_ai_translation_hint = 0x7f1100c6;
        public static int home_settings_ai_translation_max = 0x7f1100c7;
        public static int home_settings_ai_translation_max_hint = 0x7f1100c8;
        public static int home_settings_feedback = 0x7f1100c9;
        public static int home_settings_general = 0x7f1100ca;
        public static int home_settings_offline_mode = 0x7f1100cb;
        public static int home_settings_offline_mode_hint = 0x7f1100cc;
        public static int home_settings_orientation = 0x7f1100cd;
        public static int home_settings_orientation_horizontal = 0x7f1100ce;
        public static int home_settings_orientation_vertical = 0x7f1100cf;
        public static int home_settings_others = 0x7f1100d0;
        public static int home_settings_privacy = 0x7f1100d1;
        public static int home_settings_rate_us = 0x7f1100d2;
        public static int home_settings_settings = 0x7f1100d3;
        public static int home_settings_theme = 0x7f1100d4;
        public static int home_settings_theme_dark = 0x7f1100d5;
        public static int home_settings_theme_light = 0x7f1100d6;
        public static int home_settings_translation_option = 0x7f1100d7;
        public static int home_start_hint = 0x7f1100d8;
        public static int home_upgrade_hint = 0x7f1100d9;
        public static int language = 0x7f1100de;
        public static int language_all = 0x7f1100df;
        public static int language_common = 0x7f1100e0;
        public static int language_download_cancel = 0x7f1100e1;
        public static int language_download_confirm = 0x7f1100e2;
        public static int language_download_hint = 0x7f1100e3;
        public static int main_overlay_permission_hint = 0x7f110136;
        public static int notification_channel_description = 0x7f1101d6;
        public static int notification_channel_name = 0x7f1101d7;
        public static int notification_display_content = 0x7f1101d8;
        public static int permission_failed_hint = 0x7f1101de;
        public static int project_id = 0x7f1101df;
        public static int purchase_failed_hint = 0x7f1101e0;
        public static int purchase_succeed_hint = 0x7f1101e1;
        public static int rate_us_des_postfix = 0x7f1101e4;
        public static int rate_us_des_prefix = 0x7f1101e5;
        public static int rate_us_feedback_des = 0x7f1101e6;
        public static int rate_us_feedback_option_ads = 0x7f1101e7;
        public static int rate_us_feedback_option_not_working = 0x7f1101e8;
        public static int rate_us_feedback_option_price = 0x7f1101e9;
        public static int rate_us_feedback_option_translation = 0x7f1101ea;
        public static int rate_us_feedback_title = 0x7f1101eb;
        public static int rate_us_later = 0x7f1101ec;
        public static int rate_us_no_browser_hint = 0x7f1101ed;
        public static int rate_us_rate_now = 0x7f1101ee;
        public static int rate_us_recommend = 0x7f1101ef;
        public static int rate_us_submit = 0x7f1101f0;
        public static int rate_us_thank_you = 0x7f1101f1;
        public static int rate_us_title = 0x7f1101f2;
        public static int rate_us_toast_hint = 0x7f1101f3;
        public static int reward_failed_hint = 0x7f1101f4;
        public static int special_offer_ends_in = 0x7f1101fd;
        public static int special_offer_hint = 0x7f1101fe;
        public static int special_offer_save_discount = 0x7f1101ff;
        public static int special_offer_title = 0x7f110200;
        public static int special_offer_upgrade = 0x7f110201;
        public static int upgrade = 0x7f11020c;
        public static int upgrade_auto_renewal = 0x7f11020d;
        public static int upgrade_auto_translation = 0x7f11020e;
        public static int upgrade_bonus_ai_detect = 0x7f11020f;
        public static int upgrade_bonus_ai_filter = 0x7f110210;
        public static int upgrade_bonus_ai_high_quality = 0x7f110211;
        public static int upgrade_bonus_ai_multi_lang = 0x7f110212;
        public static int upgrade_bonus_ai_translation = 0x7f110213;
        public static int upgrade_bonus_ai_translation_desc = 0x7f110214;
        public static int upgrade_bonus_ai_translation_max = 0x7f110215;
        public static int upgrade_bonus_auto_translation = 0x7f110216;
        public static int upgrade_bonus_watch_demo = 0x7f110217;
        public static int upgrade_buy_once = 0x7f110218;
        public static int upgrade_desc_ai = 0x7f110219;
        public static int upgrade_desc_auto = 0x7f11021a;
        public static int upgrade_desc_icon = 0x7f11021b;
        public static int upgrade_desc_play_demo = 0x7f11021c;
        public static int upgrade_desc_remove_ads = 0x7f11021d;
        public static int upgrade_lifelong = 0x7f11021e;
        public static int upgrade_monthly = 0x7f11021f;
        public static int upgrade_offline_mode = 0x7f110220;
        public static int upgrade_premium = 0x7f110221;
        public static int upgrade_premium_plus = 0x7f110222;
        public static int upgrade_remove_ads = 0x7f110223;
        public static int upgrade_title = 0x7f110224;
        public static int upgrade_upgrade_to_lifelong = 0x7f110225;
        public static int upgrade_upgrade_to_yearly = 0x7f110226;
        public static int upgrade_weekly = 0x7f110227;
        public static int upgrade_yearly = 0x7f110228;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_App_Starting = 0x7f12029f;
        public static int Theme_ComicNew = 0x7f1202b6;
        public static int Transparent = 0x7f120407;
        public static int noAnimation = 0x7f120605;

        private style() {
        }
    }

    public static final class styleable {
        public static int NumberPickerView_npv_AlternativeHint = 0;
        public static int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 1;
        public static int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 2;
        public static int NumberPickerView_npv_DividerColor = 3;
        public static int NumberPickerView_npv_DividerHeight = 4;
        public static int NumberPickerView_npv_DividerMarginLeft = 5;
        public static int NumberPickerView_npv_DividerMarginRight = 6;
        public static int NumberPickerView_npv_EmptyItemHint = 7;
        public static int NumberPickerView_npv_HintText = 8;
        public static int NumberPickerView_npv_ItemPaddingHorizontal = 9;
        public static int NumberPickerView_npv_ItemPaddingVertical = 10;
        public static int NumberPickerView_npv_MarginEndOfHint = 11;
        public static int NumberPickerView_npv_MarginStartOfHint = 12;
        public static int NumberPickerView_npv_MaxValue = 13;
        public static int NumberPickerView_npv_MinValue = 14;
        public static int NumberPickerView_npv_RespondChangeInMainThread = 15;
        public static int NumberPickerView_npv_RespondChangeOnDetached = 16;
        public static int NumberPickerView_npv_SelectedItemBackground = 17;
        public static int NumberPickerView_npv_ShowDivider = 18;
        public static int NumberPickerView_npv_ShownCount = 19;
        public static int NumberPickerView_npv_TextArray = 20;
        public static int NumberPickerView_npv_TextColorHint = 21;
        public static int NumberPickerView_npv_TextColorNormal = 22;
        public static int NumberPickerView_npv_TextColorSelected = 23;
        public static int NumberPickerView_npv_TextEllipsize = 24;
        public static int NumberPickerView_npv_TextSizeHint = 25;
        public static int NumberPickerView_npv_TextSizeNormal = 26;
        public static int NumberPickerView_npv_TextSizeSelected = 27;
        public static int NumberPickerView_npv_WrapSelectorWheel = 28;
        public static int[] NumberPickerView = new int[]{2130904053, 2130904054, 2130904055, 2130904056, 2130904057, 2130904058, 2130904059, 2130904060, 2130904061, 2130904062, 2130904063, 2130904064, 2130904065, 2130904066, 2130904067, 2130904068, 2130904069, 2130904070, 2130904071, 2130904072, 2130904073, 2130904074, 2130904075, 2130904076, 2130904077, 2130904078, 2130904079, 2130904080, 2130904081};
        public static int SwipeBackLayout_directionMode = 0;
        public static int SwipeBackLayout_isSwipeFromEdge = 1;
        public static int SwipeBackLayout_maskAlpha = 2;
        public static int SwipeBackLayout_swipeBackFactor = 3;
        public static int[] SwipeBackLayout = new int[]{2130903463, 2130903724, 2130903890, 2130904305};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f140000;
        public static int data_extraction_rules = 0x7f140002;
        public static int remote_config_default = 0x7f14000b;

        private xml() {
        }
    }

}
