package com.renbetor.love.common;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int pickerview_dialog_scale_in = 2130772022;
        public static int pickerview_dialog_scale_out = 2130772023;
        public static int pickerview_slide_in_bottom = 2130772024;
        public static int pickerview_slide_out_bottom = 2130772025;

        private anim() {
        }
    }

    public static final class attr {
        public static int action = 2130968578;
        public static int album_dropdown_count_color = 2130968618;
        public static int album_dropdown_title_color = 2130968619;
        public static int album_element_color = 2130968620;
        public static int album_emptyView = 2130968621;
        public static int album_emptyView_textColor = 2130968622;
        public static int album_thumbnail_placeholder = 2130968623;
        public static int align = 2130968628;
        public static int animationDuration = 2130968639;
        public static int borderColor = 2130968722;
        public static int borderSpace = 2130968725;
        public static int borderWidth = 2130968726;
        public static int bottomLeftRadius = 2130968730;
        public static int bottomLeftRadius_x = 2130968731;
        public static int bottomLeftRadius_y = 2130968732;
        public static int bottomRightRadius = 2130968734;
        public static int bottomRightRadius_x = 2130968735;
        public static int bottomRightRadius_y = 2130968736;
        public static int bottomToolbar_apply_textColor = 2130968740;
        public static int bottomToolbar_bg = 2130968741;
        public static int bottomToolbar_preview_textColor = 2130968742;
        public static int capture_textColor = 2130968774;
        public static int cardColor = 2130968776;
        public static int contentMarginBottom = 2130968948;
        public static int contentMarginLeft = 2130968949;
        public static int contentMarginRight = 2130968950;
        public static int contentMarginTop = 2130968951;
        public static int contentText = 2130968960;
        public static int contentTextSize = 2130968961;
        public static int cornersRadius = 2130968979;
        public static int duration_max = 2130969059;
        public static int expandHint = 2130969099;
        public static int foldHint = 2130969169;
        public static int hintTextSize = 2130969208;
        public static int iconLeft = 2130969217;
        public static int iconMargin = 2130969218;
        public static int iconRight = 2130969220;
        public static int iconSize = 2130969221;
        public static int iconSrc = 2130969222;
        public static int item_checkCircle_backgroundColor = 2130969251;
        public static int item_checkCircle_borderColor = 2130969252;
        public static int item_placeholder = 2130969253;
        public static int listPopupWindowStyle = 2130969396;
        public static int minVisibleLines = 2130969479;
        public static int page_bg = 2130969584;
        public static int preview_bottomToolbar_apply_textColor = 2130969615;
        public static int preview_bottomToolbar_back_textColor = 2130969616;
        public static int radius = 2130969626;
        public static int rsb_gravity = 2130969648;
        public static int rsb_indicator_arrow_size = 2130969649;
        public static int rsb_indicator_background_color = 2130969650;
        public static int rsb_indicator_drawable = 2130969651;
        public static int rsb_indicator_height = 2130969652;
        public static int rsb_indicator_margin = 2130969653;
        public static int rsb_indicator_padding_bottom = 2130969654;
        public static int rsb_indicator_padding_left = 2130969655;
        public static int rsb_indicator_padding_right = 2130969656;
        public static int rsb_indicator_padding_top = 2130969657;
        public static int rsb_indicator_radius = 2130969658;
        public static int rsb_indicator_show_mode = 2130969659;
        public static int rsb_indicator_text_color = 2130969660;
        public static int rsb_indicator_text_size = 2130969661;
        public static int rsb_indicator_width = 2130969662;
        public static int rsb_max = 2130969663;
        public static int rsb_min = 2130969664;
        public static int rsb_min_interval = 2130969665;
        public static int rsb_mode = 2130969666;
        public static int rsb_progress_color = 2130969667;
        public static int rsb_progress_default_color = 2130969668;
        public static int rsb_progress_drawable = 2130969669;
        public static int rsb_progress_drawable_default = 2130969670;
        public static int rsb_progress_height = 2130969671;
        public static int rsb_progress_radius = 2130969672;
        public static int rsb_step_auto_bonding = 2130969673;
        public static int rsb_step_color = 2130969674;
        public static int rsb_step_drawable = 2130969675;
        public static int rsb_step_height = 2130969676;
        public static int rsb_step_radius = 2130969677;
        public static int rsb_step_width = 2130969678;
        public static int rsb_steps = 2130969679;
        public static int rsb_thumb_drawable = 2130969680;
        public static int rsb_thumb_height = 2130969681;
        public static int rsb_thumb_inactivated_drawable = 2130969682;
        public static int rsb_thumb_scale_ratio = 2130969683;
        public static int rsb_thumb_width = 2130969684;
        public static int rsb_tick_mark_gravity = 2130969685;
        public static int rsb_tick_mark_layout_gravity = 2130969686;
        public static int rsb_tick_mark_mode = 2130969687;
        public static int rsb_tick_mark_text_array = 2130969688;
        public static int rsb_tick_mark_text_color = 2130969689;
        public static int rsb_tick_mark_text_margin = 2130969690;
        public static int rsb_tick_mark_text_size = 2130969691;
        public static int scaleType = 2130969694;
        public static int shadowBottomHeight = 2130969709;
        public static int shadowColor = 2130969710;
        public static int shadowLeftHeight = 2130969711;
        public static int shadowOffsetX = 2130969712;
        public static int shadowOffsetY = 2130969713;
        public static int shadowRadius = 2130969714;
        public static int shadowRightHeight = 2130969715;
        public static int shadowTopHeight = 2130969716;
        public static int textContentColor = 2130969940;
        public static int textHintColor = 2130969943;
        public static int textTitleColor = 2130969958;
        public static int toolbar = 2130970012;
        public static int topLeftRadius = 2130970022;
        public static int topLeftRadius_x = 2130970023;
        public static int topLeftRadius_y = 2130970024;
        public static int topRightRadius = 2130970025;
        public static int topRightRadius_x = 2130970026;
        public static int topRightRadius_y = 2130970027;
        public static int wheelview_dividerColor = 2130970092;
        public static int wheelview_dividerWidth = 2130970093;
        public static int wheelview_gravity = 2130970094;
        public static int wheelview_lineSpacingMultiplier = 2130970095;
        public static int wheelview_textColorCenter = 2130970096;
        public static int wheelview_textColorOut = 2130970097;
        public static int wheelview_textSize = 2130970098;

        private attr() {
        }
    }

    public static final class color {
        public static int card_color = 2131099720;
        public static int dracula_album_dropdown_count_text = 2131099789;
        public static int dracula_album_dropdown_thumbnail_placeholder = 2131099790;
        public static int dracula_album_dropdown_title_text = 2131099791;
        public static int dracula_album_empty_view = 2131099792;
        public static int dracula_album_popup_bg = 2131099793;
        public static int dracula_bottom_toolbar_apply = 2131099794;
        public static int dracula_bottom_toolbar_apply_text = 2131099795;
        public static int dracula_bottom_toolbar_apply_text_disable = 2131099796;
        public static int dracula_bottom_toolbar_bg = 2131099797;
        public static int dracula_bottom_toolbar_preview = 2131099798;
        public static int dracula_bottom_toolbar_preview_text = 2131099799;
        public static int dracula_bottom_toolbar_preview_text_disable = 2131099800;
        public static int dracula_capture = 2131099801;
        public static int dracula_item_checkCircle_backgroundColor = 2131099802;
        public static int dracula_item_checkCircle_borderColor = 2131099803;
        public static int dracula_item_placeholder = 2131099804;
        public static int dracula_page_bg = 2131099805;
        public static int dracula_preview_bottom_toolbar_apply = 2131099806;
        public static int dracula_preview_bottom_toolbar_apply_text = 2131099807;
        public static int dracula_preview_bottom_toolbar_apply_text_disable = 2131099808;
        public static int dracula_preview_bottom_toolbar_back_text = 2131099809;
        public static int dracula_primary = 2131099810;
        public static int dracula_primary_dark = 2131099811;
        public static int pickerview_bgColor_default = 2131100503;
        public static int pickerview_bgColor_overlay = 2131100504;
        public static int pickerview_bg_topbar = 2131100505;
        public static int pickerview_timebtn_nor = 2131100506;
        public static int pickerview_timebtn_pre = 2131100507;
        public static int pickerview_topbar_title = 2131100508;
        public static int pickerview_wheelview_textcolor_center = 2131100509;
        public static int pickerview_wheelview_textcolor_divider = 2131100510;
        public static int pickerview_wheelview_textcolor_out = 2131100511;
        public static int preview_bottom_size = 2131100512;
        public static int preview_bottom_toolbar_bg = 2131100513;
        public static int shadow_color = 2131100536;
        public static int zhihu_album_dropdown_count_text = 2131100583;
        public static int zhihu_album_dropdown_thumbnail_placeholder = 2131100584;
        public static int zhihu_album_dropdown_title_text = 2131100585;
        public static int zhihu_album_empty_view = 2131100586;
        public static int zhihu_album_popup_bg = 2131100587;
        public static int zhihu_bottom_toolbar_apply = 2131100588;
        public static int zhihu_bottom_toolbar_apply_text = 2131100589;
        public static int zhihu_bottom_toolbar_apply_text_disable = 2131100590;
        public static int zhihu_bottom_toolbar_bg = 2131100591;
        public static int zhihu_bottom_toolbar_preview = 2131100592;
        public static int zhihu_bottom_toolbar_preview_text = 2131100593;
        public static int zhihu_bottom_toolbar_preview_text_disable = 2131100594;
        public static int zhihu_capture = 2131100595;
        public static int zhihu_check_original_radio_disable = 2131100596;
        public static int zhihu_item_checkCircle_backgroundColor = 2131100597;
        public static int zhihu_item_checkCircle_borderColor = 2131100598;
        public static int zhihu_item_placeholder = 2131100599;
        public static int zhihu_page_bg = 2131100600;
        public static int zhihu_preview_bottom_toolbar_apply = 2131100601;
        public static int zhihu_preview_bottom_toolbar_apply_text = 2131100602;
        public static int zhihu_preview_bottom_toolbar_apply_text_disable = 2131100603;
        public static int zhihu_preview_bottom_toolbar_back_text = 2131100604;
        public static int zhihu_primary = 2131100605;
        public static int zhihu_primary_dark = 2131100606;

        private color() {
        }
    }

    public static final class dimen {
        public static int album_item_height = 2131165267;
        public static int media_grid_size = 2131165785;
        public static int media_grid_spacing = 2131165786;
        public static int pickerview_textsize = 2131166015;
        public static int pickerview_topbar_btn_textsize = 2131166016;
        public static int pickerview_topbar_height = 2131166017;
        public static int pickerview_topbar_padding = 2131166018;
        public static int pickerview_topbar_title_textsize = 2131166019;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_loading = 2131230861;
        public static int delete = 2131230919;
        public static int ic_arrow_drop_down_white_24dp = 2131231103;
        public static int ic_camera = 2131231110;
        public static int ic_check_white_18dp = 2131231114;
        public static int ic_empty_dracula = 2131231119;
        public static int ic_empty_zhihu = 2131231120;
        public static int ic_fanzhuan = 2131231123;
        public static int ic_flash_auto = 2131231124;
        public static int ic_flash_off = 2131231125;
        public static int ic_flash_on = 2131231126;
        public static int ic_gif = 2131231127;
        public static int ic_left = 2131231137;
        public static int ic_photo_camera_white_24dp = 2131231158;
        public static int ic_play_circle_outline_white_48dp = 2131231159;
        public static int ic_preview_radio_off = 2131231163;
        public static int ic_preview_radio_on = 2131231164;
        public static int ic_wancheng = 2131231171;
        public static int pb_color_record = 2131231252;
        public static int pb_progress = 2131231253;
        public static int rsb_default_thumb = 2131231258;
        public static int selector_pickerview_btn = 2131231259;
        public static int strat = 2131231261;

        private drawable() {
        }
    }

    public static final class id {
        public static int album_cover = 2131296335;
        public static int album_media_count = 2131296336;
        public static int album_name = 2131296337;
        public static int alwaysHide = 2131296344;
        public static int alwaysShow = 2131296345;
        public static int alwaysShowAfterTouch = 2131296346;
        public static int both = 2131296368;
        public static int bottom = 2131296369;
        public static int bottom_toolbar = 2131296370;
        public static int btnCancel = 2131296375;
        public static int btnSubmit = 2131296381;
        public static int button_apply = 2131296410;
        public static int button_back = 2131296411;
        public static int button_preview = 2131296412;
        public static int camera = 2131296415;
        public static int capture_layout = 2131296418;
        public static int center = 2131296436;
        public static int check_view = 2131296450;
        public static int container = 2131296469;
        public static int content_container = 2131296472;
        public static int day = 2131296487;
        public static int empty_view = 2131296543;
        public static int empty_view_content = 2131296544;
        public static int fitXY = 2131296580;
        public static int fouce_view = 2131296589;
        public static int gif = 2131296595;
        public static int hint = 2131296610;
        public static int hour = 2131296618;
        public static int image_flash = 2131296627;
        public static int image_photo = 2131296628;
        public static int image_switch = 2131296629;
        public static int image_view = 2131296630;
        public static int iv_foreground = 2131296681;
        public static int iv_foreground_sample = 2131296682;
        public static int layout_content = 2131296781;
        public static int layout_foreground = 2131296788;
        public static int layout_title = 2131296824;
        public static int left = 2131296839;
        public static int media_thumbnail = 2131296892;
        public static int min = 2131296900;
        public static int month = 2131296902;
        public static int number = 2131296960;
        public static int options1 = 2131296979;
        public static int options2 = 2131296980;
        public static int options3 = 2131296981;
        public static int optionspicker = 2131296982;
        public static int original = 2131296983;
        public static int originalLayout = 2131296984;
        public static int other = 2131296985;
        public static int outmost_container = 2131296987;
        public static int pager = 2131296991;
        public static int range = 2131297022;
        public static int recyclerview = 2131297034;
        public static int right = 2131297039;
        public static int rl_show_more = 2131297051;
        public static int root = 2131297052;
        public static int rv_topbar = 2131297077;
        public static int second = 2131297102;
        public static int selected_album = 2131297105;
        public static int showWhenTouch = 2131297113;
        public static int single = 2131297117;
        public static int size = 2131297118;
        public static int timepicker = 2131297206;
        public static int toolbar = 2131297216;
        public static int top = 2131297218;
        public static int top_toolbar = 2131297221;
        public static int tvTitle = 2131297278;
        public static int tv_content = 2131297301;
        public static int tv_more_hint = 2131297332;
        public static int tv_title = 2131297369;
        public static int video = 2131297399;
        public static int video_duration = 2131297400;
        public static int video_play_button = 2131297401;
        public static int video_preview = 2131297402;
        public static int wrap_content = 2131297422;
        public static int year = 2131297431;
        public static int zoom_view = 2131297432;

        private id() {
        }
    }

    public static final class integer {
        public static int animation_default_duration = 2131361794;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_matisse = 2131492892;
        public static int activity_media_preview = 2131492893;
        public static int album_list_item = 2131492894;
        public static int camera_view = 2131492895;
        public static int expand_text_view = 2131492982;
        public static int fragment_media_selection = 2131493010;
        public static int fragment_preview_item = 2131493022;
        public static int include_pickerview_topbar = 2131493035;
        public static int layout_basepickerview = 2131493039;
        public static int media_grid_content = 2131493098;
        public static int media_grid_item = 2131493099;
        public static int photo_capture_item = 2131493152;
        public static int pickerview_options = 2131493153;
        public static int pickerview_time = 2131493154;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int bg_camera_foreground = 2131689478;
        public static int bg_video_foreground = 2131689493;
        public static int ic_camera = 2131689519;
        public static int ic_camera_female = 2131689520;
        public static int ic_commit = 2131689535;
        public static int ic_delete_capture = 2131689539;
        public static int ic_fanzhuan = 2131689556;
        public static int ic_left_back = 2131689585;
        public static int ic_record = 2131689619;
        public static int ic_video_female = 2131689635;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static int error_over_count = 2131755008;

        private plurals() {
        }
    }

    public static final class string {
        public static int album_name_all = 2131886230;
        public static int button_apply = 2131886288;
        public static int button_apply_default = 2131886289;
        public static int button_back = 2131886290;
        public static int button_ok = 2131886293;
        public static int button_original = 2131886294;
        public static int button_preview = 2131886295;
        public static int button_sure = 2131886300;
        public static int button_sure_default = 2131886301;
        public static int empty_text = 2131886458;
        public static int error_file_type = 2131886460;
        public static int error_no_video_activity = 2131886462;
        public static int error_over_count = 2131886463;
        public static int error_over_count_default = 2131886464;
        public static int error_over_original_count = 2131886465;
        public static int error_over_original_size = 2131886466;
        public static int error_over_quality = 2131886467;
        public static int error_type_conflict = 2131886470;
        public static int error_under_quality = 2131886471;
        public static int no_permission = 2131886764;
        public static int photo_grid_capture = 2131886814;
        public static int pickerview_cancel = 2131886816;
        public static int pickerview_day = 2131886817;
        public static int pickerview_hours = 2131886818;
        public static int pickerview_minutes = 2131886819;
        public static int pickerview_month = 2131886820;
        public static int pickerview_seconds = 2131886821;
        public static int pickerview_submit = 2131886822;
        public static int pickerview_year = 2131886823;
        public static int record_time = 2131886849;
        public static int record_time_short = 2131886850;
        public static int take_video_time_tip = 2131886943;
        public static int video_record_too_short_tips = 2131887032;

        private string() {
        }
    }

    public static final class style {
        public static int AlignTextView_Default = 2131951621;
        public static int Matisse_Dracula = 2131951944;
        public static int Matisse_Zhihu = 2131951945;
        public static int Popup_Dracula = 2131951976;
        public static int Popup_Zhihu = 2131951977;
        public static int Toolbar_Dracula = 2131952401;
        public static int Toolbar_Zhihu = 2131952402;
        public static int pickerViewDialog = 2131952796;
        public static int picker_view_scale_anim = 2131952797;
        public static int picker_view_slide_anim = 2131952798;

        private style() {
        }
    }

    public static final class styleable {
        public static int AlignTextView_align = 0;
        public static int CircleImageView_borderColor = 0;
        public static int CircleImageView_borderSpace = 1;
        public static int CircleImageView_borderWidth = 2;
        public static int CircleImageView_bottomLeftRadius = 3;
        public static int CircleImageView_bottomLeftRadius_x = 4;
        public static int CircleImageView_bottomLeftRadius_y = 5;
        public static int CircleImageView_bottomRightRadius = 6;
        public static int CircleImageView_bottomRightRadius_x = 7;
        public static int CircleImageView_bottomRightRadius_y = 8;
        public static int CircleImageView_civ_border_color = 9;
        public static int CircleImageView_civ_border_overlay = 10;
        public static int CircleImageView_civ_border_width = 11;
        public static int CircleImageView_civ_circle_background_color = 12;
        public static int CircleImageView_radius = 13;
        public static int CircleImageView_scaleType = 14;
        public static int CircleImageView_topLeftRadius = 15;
        public static int CircleImageView_topLeftRadius_x = 16;
        public static int CircleImageView_topLeftRadius_y = 17;
        public static int CircleImageView_topRightRadius = 18;
        public static int CircleImageView_topRightRadius_x = 19;
        public static int CircleImageView_topRightRadius_y = 20;
        public static int ExpandTextView_animationDuration = 0;
        public static int ExpandTextView_contentMarginBottom = 1;
        public static int ExpandTextView_contentMarginLeft = 2;
        public static int ExpandTextView_contentMarginRight = 3;
        public static int ExpandTextView_contentMarginTop = 4;
        public static int ExpandTextView_contentText = 5;
        public static int ExpandTextView_contentTextSize = 6;
        public static int ExpandTextView_expandHint = 7;
        public static int ExpandTextView_foldHint = 8;
        public static int ExpandTextView_hintTextSize = 9;
        public static int ExpandTextView_minVisibleLines = 10;
        public static int ExpandTextView_textContentColor = 11;
        public static int ExpandTextView_textHintColor = 12;
        public static int ExpandTextView_textTitleColor = 13;
        public static int JCameraView_action = 0;
        public static int JCameraView_duration_max = 1;
        public static int JCameraView_iconLeft = 2;
        public static int JCameraView_iconMargin = 3;
        public static int JCameraView_iconRight = 4;
        public static int JCameraView_iconSize = 5;
        public static int JCameraView_iconSrc = 6;
        public static int Matisse_album_dropdown_count_color = 0;
        public static int Matisse_album_dropdown_title_color = 1;
        public static int Matisse_album_element_color = 2;
        public static int Matisse_album_emptyView = 3;
        public static int Matisse_album_emptyView_textColor = 4;
        public static int Matisse_album_thumbnail_placeholder = 5;
        public static int Matisse_bottomToolbar_apply_textColor = 6;
        public static int Matisse_bottomToolbar_bg = 7;
        public static int Matisse_bottomToolbar_preview_textColor = 8;
        public static int Matisse_capture_textColor = 9;
        public static int Matisse_item_checkCircle_backgroundColor = 10;
        public static int Matisse_item_checkCircle_borderColor = 11;
        public static int Matisse_item_placeholder = 12;
        public static int Matisse_listPopupWindowStyle = 13;
        public static int Matisse_page_bg = 14;
        public static int Matisse_preview_bottomToolbar_apply_textColor = 15;
        public static int Matisse_preview_bottomToolbar_back_textColor = 16;
        public static int Matisse_toolbar = 17;
        public static int RangeSeekBar_rsb_gravity = 0;
        public static int RangeSeekBar_rsb_indicator_arrow_size = 1;
        public static int RangeSeekBar_rsb_indicator_background_color = 2;
        public static int RangeSeekBar_rsb_indicator_drawable = 3;
        public static int RangeSeekBar_rsb_indicator_height = 4;
        public static int RangeSeekBar_rsb_indicator_margin = 5;
        public static int RangeSeekBar_rsb_indicator_padding_bottom = 6;
        public static int RangeSeekBar_rsb_indicator_padding_left = 7;
        public static int RangeSeekBar_rsb_indicator_padding_right = 8;
        public static int RangeSeekBar_rsb_indicator_padding_top = 9;
        public static int RangeSeekBar_rsb_indicator_radius = 10;
        public static int RangeSeekBar_rsb_indicator_show_mode = 11;
        public static int RangeSeekBar_rsb_indicator_text_color = 12;
        public static int RangeSeekBar_rsb_indicator_text_size = 13;
        public static int RangeSeekBar_rsb_indicator_width = 14;
        public static int RangeSeekBar_rsb_max = 15;
        public static int RangeSeekBar_rsb_min = 16;
        public static int RangeSeekBar_rsb_min_interval = 17;
        public static int RangeSeekBar_rsb_mode = 18;
        public static int RangeSeekBar_rsb_progress_color = 19;
        public static int RangeSeekBar_rsb_progress_default_color = 20;
        public static int RangeSeekBar_rsb_progress_drawable = 21;
        public static int RangeSeekBar_rsb_progress_drawable_default = 22;
        public static int RangeSeekBar_rsb_progress_height = 23;
        public static int RangeSeekBar_rsb_progress_radius = 24;
        public static int RangeSeekBar_rsb_step_auto_bonding = 25;
        public static int RangeSeekBar_rsb_step_color = 26;
        public static int RangeSeekBar_rsb_step_drawable = 27;
        public static int RangeSeekBar_rsb_step_height = 28;
        public static int RangeSeekBar_rsb_step_radius = 29;
        public static int RangeSeekBar_rsb_step_width = 30;
        public static int RangeSeekBar_rsb_steps = 31;
        public static int RangeSeekBar_rsb_thumb_drawable = 32;
        public static int RangeSeekBar_rsb_thumb_height = 33;
        public static int RangeSeekBar_rsb_thumb_inactivated_drawable = 34;
        public static int RangeSeekBar_rsb_thumb_scale_ratio = 35;
        public static int RangeSeekBar_rsb_thumb_width = 36;
        public static int RangeSeekBar_rsb_tick_mark_gravity = 37;
        public static int RangeSeekBar_rsb_tick_mark_layout_gravity = 38;
        public static int RangeSeekBar_rsb_tick_mark_mode = 39;
        public static int RangeSeekBar_rsb_tick_mark_text_array = 40;
        public static int RangeSeekBar_rsb_tick_mark_text_color = 41;
        public static int RangeSeekBar_rsb_tick_mark_text_margin = 42;
        public static int RangeSeekBar_rsb_tick_mark_text_size = 43;
        public static int ShadowCardView_cardColor = 0;
        public static int ShadowCardView_cornersRadius = 1;
        public static int ShadowCardView_shadowBottomHeight = 2;
        public static int ShadowCardView_shadowColor = 3;
        public static int ShadowCardView_shadowLeftHeight = 4;
        public static int ShadowCardView_shadowOffsetX = 5;
        public static int ShadowCardView_shadowOffsetY = 6;
        public static int ShadowCardView_shadowRadius = 7;
        public static int ShadowCardView_shadowRightHeight = 8;
        public static int ShadowCardView_shadowTopHeight = 9;
        public static int pickerview_wheelview_dividerColor = 0;
        public static int pickerview_wheelview_dividerWidth = 1;
        public static int pickerview_wheelview_gravity = 2;
        public static int pickerview_wheelview_lineSpacingMultiplier = 3;
        public static int pickerview_wheelview_textColorCenter = 4;
        public static int pickerview_wheelview_textColorOut = 5;
        public static int pickerview_wheelview_textSize = 6;

        public static int[] AlignTextView = new int[]{2130968628};
        public static int[] CircleImageView = new int[]{
                2130968722,
                2130968725,
                2130968726,
                2130968730,
                2130968731,
                2130968732,
                2130968734,
                2130968735,
                2130968736,
                2130968840,
                2130968841,
                2130968842,
                2130968843,
                2130969626,
                2130969694,
                2130970022,
                2130970023,
                2130970024,
                2130970025,
                2130970026,
                2130970027};
        public static int[] ExpandTextView = new int[]{
                2130968639,
                2130968948,
                2130968949,
                2130968950,
                2130968951,
                2130968960,
                2130968961,
                2130969099,
                2130969169,
                2130969208,
                2130969479,
                2130969940,
                2130969943,
                2130969958};
        public static int[] JCameraView = new int[]{
                2130968578,
                2130969059,
                2130969217,
                2130969218,
                2130969220,
                2130969221,
                2130969222};
        public static int[] Matisse = new int[]{
                2130968618,
                2130968619,
                2130968620,
                2130968621,
                2130968622,
                2130968623,
                2130968740,
                2130968741,
                2130968742,
                2130968774,
                2130969251,
                2130969252,
                2130969253,
                2130969396,
                2130969584,
                2130969615,
                2130969616,
                2130970012};
        public static int[] RangeSeekBar = new int[]{
                2130969648,
                2130969649,
                2130969650,
                2130969651,
                2130969652,
                2130969653,
                2130969654,
                2130969655,
                2130969656,
                2130969657,
                2130969658,
                2130969659,
                2130969660,
                2130969661,
                2130969662,
                2130969663,
                2130969664,
                2130969665,
                2130969666,
                2130969667,
                2130969668,
                2130969669,
                2130969670,
                2130969671,
                2130969672,
                2130969673,
                2130969674,
                2130969675,
                2130969676,
                2130969677,
                2130969678,
                2130969679,
                2130969680,
                2130969681,
                2130969682,
                2130969683,
                2130969684,
                2130969685,
                2130969686,
                2130969687,
                2130969688,
                2130969689,
                2130969690,
                2130969691};
        public static int[] ShadowCardView = new int[]{
                2130968776,
                2130968979,
                2130969709,
                2130969710,
                2130969711,
                2130969712,
                2130969713,
                2130969714,
                2130969715,
                2130969716};
        public static int[] pickerview = new int[]{
                2130970092,
                2130970093,
                2130970094,
                2130970095,
                2130970096,
                2130970097,
                2130970098};

        private styleable() {
        }
    }


}
