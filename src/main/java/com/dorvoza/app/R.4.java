package com.dorvoza.app;

// Generated resource class R: string, style and styleable resource id tables.
public final class R {
	public static final class string {
		public static final int title_activity_uindex = 2131231174;
		public static final int title_section1 = 2131231175;
		public static final int title_section2 = 2131231176;
		public static final int title_section3 = 2131231177;
		public static final int update_my_info = 2131231178;

		public static final int send_success = 2131231299;

		public static final int server_returns_empty = 2131231355;
		public static final int sex = 2131231069;
		public static final int shake2share = 2131230867;
		public static final int share = 2131230857;
		public static final int share_canceled = 2131230860;
		public static final int share_completed = 2131230859;
		public static final int share_failed = 2131230863;
		public static final int share_things = 2131231228;
		public static final int share_to = 2131230856;
		public static final int share_to_baidutieba = 2131231041;
		public static final int share_to_mingdao = 2131231045;
		public static final int share_to_qq = 2131231043;
		public static final int share_to_qzone = 2131231042;
		public static final int share_to_qzone_default = 2131231046;
		public static final int sharing = 2131230855;
		public static final int sharing_experience = 2131231218;
		public static final int shortmessage = 2131231005;
		public static final int shoushuliang = 2131231058;
		public static final int show_download_image_loading = 2131230940;
		public static final int show_download_image_title = 2131230939;
		public static final int show_error_num = 2131231385;
		public static final int show_image_comfirm = 2131230886;

		public static final int show_image_download_failure = 2131230891;
		public static final int show_image_reselect = 2131230885;
		public static final int show_image_save = 2131230888;
		public static final int show_image_save_failure = 2131230890;
		public static final int show_image_save_success = 2131230889;
		public static final int sign_in = 2131231211;
		public static final int signature = 2131231133;
		public static final int sinaweibo = 2131230994;
		public static final int sohumicroblog = 2131231006;
		public static final int sohusuishenkan = 2131231007;

		public static final int starcount = 2131231171;

		public static final int submit = 2131231204;
		public static final int submit_appointment = 2131231119;
		public static final int submit_comment = 2131231092;
		public static final int submit_error = 2131231287;
		public static final int submit_publish = 2131231121;
		public static final int submit_success = 2131231286;

		public static final int sure_to_commit = 2131231374;
		public static final int sys_resource_dir = 2131230873;
		public static final int sys_setting = 2131231193;
		public static final int tag_id = 2131230898;

		public static final int tencentweibo = 2131230995;

		public static final int the_anonymous_state = 2131231278;
		public static final int the_name = 2131231236;
		public static final int the_password_error = 2131231393;
		public static final int thecase = 2131231269;
		public static final int third_party_logging = 2131231214;

		public static final int title_choice_project = 2131231395;
		public static final int title_details = 2131231396;
		public static final int title_meierbei = 2131231397;
		public static final int title_my_order = 2131231403;

		public static final int title_change_data = 2131231404;

		public static final int to_attention = 2131231392;

		public static final int tumblr = 2131231018;
		public static final int twitter = 2131231001;

		public static final int uindex_homepage_age = 2131231155;
		public static final int uindex_homepage_area = 2131231156;
		public static final int uindex_homepage_beike = 2131231157;
		public static final int uindex_homepage_introduction = 2131231158;
		public static final int uindex_homepage_sex = 2131231154;
		public static final int uindex_homepage_wanted_beauty = 2131231159;
		public static final int uindex_homepage_where_plastic = 2131231160;
		public static final int uindex_tab_fans = 2131231153;
		public static final int uindex_tab_main = 2131231151;
		public static final int uindex_tab_publish = 2131231152;

		public static final int umeng_example_home_btn_plus = 2131230808;
		public static final int umeng_socialize_back = 2131230763;
		public static final int umeng_socialize_cancel_btn_str = 2131230811;
		public static final int umeng_socialize_comment = 2131230761;
		public static final int umeng_socialize_comment_detail = 2131230762;
		public static final int umeng_socialize_content_hint = 2131230810;

		public static final int umeng_socialize_friends = 2131230765;
		public static final int umeng_socialize_img_des = 2131230813;
		public static final int umeng_socialize_laiwang_default_content = 2131230749;
		public static final int umeng_socialize_login = 2131230776;
		public static final int umeng_socialize_login_qq = 2131230775;

		public static final int umeng_socialize_msg_hor = 2131230771;
		public static final int umeng_socialize_msg_min = 2131230770;
		public static final int umeng_socialize_msg_sec = 2131230769;
		public static final int umeng_socialize_near_At = 2131230764;
		public static final int umeng_socialize_network_break_alert = 2131230760;
		public static final int umeng_socialize_send = 2131230766;
		public static final int umeng_socialize_send_btn_str = 2131230812;
		public static final int umeng_socialize_share = 2131230814;
		public static final int umeng_socialize_share_content = 2131230774;
		public static final int umeng_socialize_text_add_custom_platform = 2131230807;
		public static final int umeng_socialize_text_authorize = 2131230778;
		public static final int umeng_socialize_text_choose_account = 2131230777;
		public static final int umeng_socialize_text_comment_hint = 2131230782;

		public static final int umeng_socialize_text_douban_key = 2131230804;
		public static final int umeng_socialize_text_friend_list = 2131230783;
		public static final int umeng_socialize_text_laiwang_dynamic_key = 2131230748;

		public static final int umeng_socialize_text_laiwang_key = 2131230747;
		public static final int umeng_socialize_text_loading_message = 2131230798;
		public static final int umeng_socialize_text_login_fail = 2131230781;

		public static final int umeng_socialize_text_qq_key = 2131230801;
		public static final int umeng_socialize_text_qq_zone_key = 2131230802;
		public static final int umeng_socialize_text_renren_key = 2131230803;

		public static final int umeng_socialize_text_sina_key = 2131230800;
		public static final int umeng_socialize_text_tencent_key = 2131230799;

		public static final int umeng_socialize_text_tencent_no_connection = 2131230785;
		public static final int umeng_socialize_text_tencent_no_install = 2131230788;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131230786;
		public static final int umeng_socialize_text_tencent_version_no_match = 2131230787;
		public static final int umeng_socialize_text_ucenter = 2131230780;
		public static final int umeng_socialize_text_unauthorize = 2131230779;
		public static final int umeng_socialize_text_visitor = 2131230784;
		public static final int umeng_socialize_text_waitting = 2131230789;
		public static final int umeng_socialize_text_waitting_message = 2131230797;
		public static final int umeng_socialize_text_waitting_qq = 2131230794;
		public static final int umeng_socialize_text_waitting_qzone = 2131230795;
		public static final int umeng_socialize_text_waitting_redirect = 2131230796;
		public static final int umeng_socialize_text_waitting_share = 2131230809;
		public static final int umeng_socialize_text_waitting_weixin = 2131230790;
		public static final int umeng_socialize_text_waitting_weixin_circle = 2131230791;
		public static final int umeng_socialize_text_waitting_yixin = 2131230792;
		public static final int umeng_socialize_text_waitting_yixin_circle = 2131230793;
		public static final int umeng_socialize_text_weixin_circle_key = 2131230806;
		public static final int umeng_socialize_text_weixin_key = 2131230805;
		public static final int umeng_socialize_tip_blacklist = 2131230767;
		public static final int umeng_socialize_tip_loginfailed = 2131230768;
		public static final int umeng_socialize_ucenter_login_title_guide = 2131230772;
		public static final int umeng_socialize_ucenter_login_title_platform = 2131230773;
		public static final int update = 2131231311;
		public static final int update_password = 2131231337;
		public static final int update_pwd_success = 2131231354;

		public static final int updating = 2131231312;
		public static final int use_login_button = 2131231047;
		public static final int user_login = 2131231400;
		public static final int user_register = 2131231401;
		public static final int verification_code = 2131231202;
		public static final int verification_code_empty = 2131231295;
		public static final int verification_code_error = 2131231296;
		public static final int verification_code_error_input_again = 2131231294;
		public static final int verification_code_expired_re_acquisition = 2131231301;
		public static final int verificationing = 2131231300;
		public static final int view_message_bar_send = 2131230875;
		public static final int view_message_bar_voice_speak = 2131230876;
		public static final int view_message_bar_voice_speak_end = 2131230877;
		public static final int vkontakte = 2131231020;
		public static final int voice_dialog_cancel_send = 2131230944;
		public static final int voice_dialog_collect = 2131230943;
		public static final int voice_dialog_time_short = 2131230945;
		public static final int voice_length = 2131230925;
		public static final int website = 2131230980;
		public static final int wechat = 2131230997;
		public static final int wechat_client_inavailable = 2131230982;
		public static final int wechatfavorite = 2131230999;
		public static final int wechatmoments = 2131230998;
		public static final int weibo_oauth_regiseter = 2131230979;
		public static final int weibo_upload_content = 2131230981;
		public static final int weibosdk_demo_toast_auth_canceled = 2131231101;
		public static final int weibosdk_demo_toast_auth_failed = 2131231100;
		public static final int weibosdk_demo_toast_auth_success = 2131231099;
		public static final int weibosdk_demo_token_has_existed = 2131231103;
		public static final int weibosdk_demo_token_to_string_format_1 = 2131231102;
		public static final int whatsapp = 2131231029;
		public static final int whatsapp_client_inavailable = 2131230991;
		public static final int woman_god = 2131231110;
		public static final int write_dynamic = 2131231227;
		public static final int writedown_name = 2131231254;
		public static final int writedown_phone = 2131231255;
		public static final int writedown_qqnum = 2131231256;
		public static final int xiangmu = 2131231076;
		public static final int xiegang = 2131231213;
		public static final int xlistview_footer_hint_normal = 2131231165;
		public static final int xlistview_footer_hint_ready = 2131231166;
		public static final int xlistview_header_hint_loading = 2131231163;
		public static final int xlistview_header_hint_normal = 2131231161;
		public static final int xlistview_header_hint_ready = 2131231162;
		public static final int xlistview_header_last_time = 2131231164;
		public static final int xueli = 2131231074;
		public static final int y_gz = 2131231363;
		public static final int yanzhengma = 2131231097;
		public static final int yisheng = 2131231128;
		public static final int yixin = 2131231022;
		public static final int yixin_client_inavailable = 2131230987;
		public static final int yixinmoments = 2131231023;
		public static final int yiyuan = 2131231077;
		public static final int ynote_content = 2131230818;
		public static final int ynote_no_client = 2131230817;
		public static final int ynote_no_content = 2131230819;
		public static final int ynote_showword = 2131230816;
		public static final int you_new_password = 2131231371;
		public static final int you_old_password = 2131231368;
		public static final int you_repeat_password = 2131231373;
		public static final int youdao = 2131231010;
		public static final int yusuanfanwei = 2131231112;
		public static final int yuyueliang = 2131231057;
		public static final int yuzuoshijian = 2131231111;
		public static final int yuzuoxiangmu = 2131231113;
		public static final int zhicheng = 2131231072;
		public static final int zhiwu = 2131231071;
		public static final int zhuanjia = 2131231125;
		public static final int zhucehao = 2131231064;
		public static final int zhucezijin = 2131231062;
		public static final int zizhizhengshu = 2131231063;
		public static final int zonghepingfen = 2131231075;
		public static final int zonghepingjia = 2131231089;
	}
	public static final class style {
		
		public static final int publish_rl = 2131099696;
		public static final int publish_et = 2131099697;
	    public static final int DialogStyle = 2131099692;
	    
		public static final int Transparent = 2131099682;

	    public static final int lan_DialogWindowAnim = 2131099649;
	    
	    public static final int my_no_title = 2131099701;

		public static final int ActionBarTheme = 2131099683;
		public static final int AlertDialogStyle = 2131099698;
		public static final int AppBaseTheme = 2131099700;
		public static final int AppTheme = 2131099678;
		public static final int Dialog_Fullscreen = 2131099652;
		public static final int Notitle_Fullscreen = 2131099653;
		public static final int PopupWindowAnimation = 2131099680;
		public static final int RcDialog = 2131099668;
		public static final int RcTheme = 2131099667;
		public static final int RcTheme_ActionBar = 2131099669;
		public static final int RcTheme_ActionBar_Back = 2131099673;
		public static final int RcTheme_ActionBar_Button = 2131099670;
		public static final int RcTheme_ActionBar_Logo = 2131099672;
		public static final int RcTheme_ActionBar_Title = 2131099671;
		public static final int RcTheme_Setting = 2131099674;
		public static final int RcTheme_Setting_HighLight = 2131099676;
		public static final int RcTheme_Setting_Submit = 2131099675;
		public static final int RcTheme_Toolbar = 2131099677;
		public static final int Theme_UMDefault = 2131099663;
		public static final int Theme_UMDialog = 2131099662;
		public static final int all_images_dialog = 2131099691;
		public static final int common_loading_dialog = 2131099681;
		public static final int custom_progress_dialog = 2131099699;
		public static final int dialogAnim = 2131099695;
		public static final int divider_horizontal = 2131099693;
		public static final int divider_vertical = 2131099694;
		public static final int home_part_text = 2131099686;
		public static final int home_project_image = 2131099688;
		public static final int home_project_ll = 2131099689;
		public static final int home_project_text = 2131099687;
		public static final int line_height_view = 2131099685;
		public static final int line_view = 2131099684;
		public static final int notitleDialog = 2131099651;
		public static final int roomRatingBar = 2131099679;
		public static final int scrshot_dlg_style = 2131099648;
		public static final int snapshotDialogWindowAnim = 2131099650;
		public static final int title_back = 2131099690;
		public static final int umeng_socialize_action_bar_item_im = 2131099655;
		public static final int umeng_socialize_action_bar_item_tv = 2131099656;
		public static final int umeng_socialize_action_bar_itemlayout = 2131099654;
		public static final int umeng_socialize_dialog_anim_fade = 2131099660;
		public static final int umeng_socialize_dialog_animations = 2131099659;
		public static final int umeng_socialize_divider = 2131099664;
		public static final int umeng_socialize_edit_padding = 2131099666;
		public static final int umeng_socialize_list_item = 2131099665;
		public static final int umeng_socialize_popup_dialog = 2131099658;
		public static final int umeng_socialize_popup_dialog_anim = 2131099657;
		public static final int umeng_socialize_shareboard_animation = 2131099661;
	}
	public static final class styleable {
	    public static final int[] FlowLayout = { 2130771981, 2130771982, 2130771983 };
	    public static final int FlowLayout_horizontalSpacing = 0;
	    public static final int FlowLayout_verticalSpacing = 1;
	    public static final int FlowLayout_debugDraw = 2;
	    
	    public static final int[] FlowLayout_LayoutParams = { 2130771984, 2130771985, 2130771986 };
	    public static final int FlowLayout_LayoutParams_layout_newLine = 0;
	    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
	    public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
	    
	   	public static final int[] PagerSlidingTabStrip = { 
	   		2130771970, 2130771971, 2130771972, 2130771973, 2130771974,
	   		2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980
		};
	   	public static final int PagerSlidingTabStrip_indicatorColor = 0;
		public static final int PagerSlidingTabStrip_underlineColor = 1;
		public static final int PagerSlidingTabStrip_dividerColor = 2;
		public static final int PagerSlidingTabStrip_indicatorHeight = 3;
		public static final int PagerSlidingTabStrip_underlineHeight = 4;
		public static final int PagerSlidingTabStrip_dividerPadding = 5;
		public static final int PagerSlidingTabStrip_tabPaddingLeftRight = 6;
		public static final int PagerSlidingTabStrip_scrollOffset = 7;
		public static final int PagerSlidingTabStrip_tabBackground = 8;
		public static final int PagerSlidingTabStrip_shouldExpand = 9;
		public static final int PagerSlidingTabStrip_textAllCaps = 10;

	   	public static final int[] CircleImageView = {
	   		2130771968,
	   		2130771969
	   	};
	   	public static final int CircleImageView_border_width = 0;
	   	public static final int CircleImageView_border_color = 1;
	   	
	   	public static final int[] SwitchGroup = {
	   		2130772006,
	   		2130772007,
	   		2130772008,
	   		2130772009
	   	};
	   	
	   	public static final int SwitchGroup_orientation = 0;
	   	public static final int SwitchGroup_pinned_view = 1;
	   	public static final int SwitchGroup_pinned_item = 2;
	   	public static final int SwitchGroup_pinned_item_array = 3;
	   	
	   	public static final int[] PullToRefresh = {
	   		2130771987, 2130771988, 2130771989, 2130771990, 2130771991,
	   		2130771992, 2130771993, 2130771994, 2130771995, 2130771996,
	   		2130771997, 2130771998, 2130771999, 2130772000, 2130772001,
	   		2130772002, 2130772003, 2130772004, 2130772005
	   	};
	   	public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
	   	public static final int PullToRefresh_ptrHeaderBackground = 1;
	   	public static final int PullToRefresh_ptrHeaderTextColor = 2;
	   	public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
	   	public static final int PullToRefresh_ptrMode = 4;
	   	public static final int PullToRefresh_ptrShowIndicator = 5;
	   	public static final int PullToRefresh_ptrDrawable = 6;
	   	public static final int PullToRefresh_ptrDrawableStart = 7;
	   	public static final int PullToRefresh_ptrDrawableEnd = 8;
	   	public static final int PullToRefresh_ptrOverScroll = 9;
	   	public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
	   	public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
	   	public static final int PullToRefresh_ptrAnimationStyle = 12;
	   	public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
	   	public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
	   	public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
	   	public static final int PullToRefresh_ptrAdapterViewBackground = 16;
	   	public static final int PullToRefresh_ptrDrawableTop = 17;
	   	public static final int PullToRefresh_ptrDrawableBottom = 18;
	   	
	   	public static final int[] PullLayout = {
	   		2130772010,
	   		2130772011,
	   		2130772012
	   	};
	   	
	   	public static final int PullLayout_pull_limit = 0;
	   	public static final int PullLayout_support_over = 1;
	   	public static final int PullLayout_hold_adjust_type = 2;
	   	
	   	public static final int[] SlipButton = {
	   			2130772015,
	   			2130772016,
	   			2130772017
	   	};
	   	
	   	public static final int SlipButton_slipButtonBG = 0;
	   	public static final int SlipButton_slipButtonOff = 1;
	   	public static final int SlipButton_slipButtonOn  = 2;
	   	
	   	public static final int[] CoverFrameLayout = {
	   		2130772018,
	   		2130772019,
	   		2130772020
	   	};
	   	
	   	public static final int CoverFrameLayout_coverView = 0;
	   	public static final int CoverFrameLayout_triggerView = 1;
	   	public static final int CoverFrameLayout_triggerLimit =2;
	   	
	   	public static final int[] AsyncImageView = {
	   			2130772013,
	   			2130772014
	   	};
	   	
	   	public static final int AsyncImageView_shape = 0;
	   	public static final int AsyncImageView_defDrawable = 1;
	   	
	   	 public static final int[] ViewPagerIndicator = {
	           2130772021, 2130772022,
	           2130772023, 2130772024,
	           2130772025, 2130772026
	       };
	   	 
	        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
	       
	        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
	        
	        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
	     
	        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
	        
	        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
	      
	        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	        
	        public static final int[] CirclePageIndicator = {
	            16842948, 16842964, 2130772027, 2130772029,
	            2130772031, 2130772032, 2130772033, 2130772034,
	            2130772035
	        };
	        public static final int CirclePageIndicator_android_orientation = 0;
	      
	        public static final int CirclePageIndicator_android_background = 1;
	       
	        public static final int CirclePageIndicator_centered_ = 2;
	        
	        public static final int CirclePageIndicator_strokeWidth_ = 3;
	       
	        public static final int CirclePageIndicator_fillColor = 4;
	       
	        public static final int CirclePageIndicator_pageColor = 5;
	        
	        public static final int CirclePageIndicator_radius_ = 6;
	      
	        public static final int CirclePageIndicator_snap = 7;
	       
	        public static final int CirclePageIndicator_strokeColor = 8;
	      
	        public static final int[] LinePageIndicator = {
	            16842964, 2130772027, 2130772028, 2130772029,
	            2130772030, 2130772036, 2130772037
	        };
	        public static final int LinePageIndicator_android_background = 0;
	      
	        public static final int LinePageIndicator_centered_ = 1;
	        
	        public static final int LinePageIndicator_selectedColor_ = 2;
	       
	        public static final int LinePageIndicator_strokeWidth_ = 3;
	      
	        public static final int LinePageIndicator_unselectedColor_ = 4;
	        
	        public static final int LinePageIndicator_lineWidth = 5;
	       
	        public static final int LinePageIndicator_gapWidth = 6;
	      
	        public static final int[] TitlePageIndicator = {
	            16842901, 16842904, 16842964, 2130772028,
	            2130772038, 2130772039, 2130772040, 2130772041,
	            2130772042, 2130772043, 2130772044,
	            2130772045, 2130772046, 2130772047,
	            2130772048
	        };
	     
	        public static final int TitlePageIndicator_android_textSize = 0;
	       
	        public static final int TitlePageIndicator_android_textColor = 1;
	        
	        public static final int TitlePageIndicator_android_background = 2;
	       
	        public static final int TitlePageIndicator_selectedColor_ = 3;
	        
	        public static final int TitlePageIndicator_clipPadding = 4;
	       
	        public static final int TitlePageIndicator_footerColor = 5;
	        
	        public static final int TitlePageIndicator_footerLineHeight = 6;
	        
	        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
	      
	        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
	        
	        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
	        
	        public static final int TitlePageIndicator_footerPadding = 10;
	        
	        public static final int TitlePageIndicator_linePosition = 11;
	        
	        public static final int TitlePageIndicator_selectedBold = 12;
	      
	        public static final int TitlePageIndicator_titlePadding = 13;
	        
	        public static final int TitlePageIndicator_topPadding = 14;
	  
	        public static final int[] UnderlinePageIndicator = {
	            16842964, 2130772028, 2130772049, 2130772050,
	            2130772051
	        };
	    
	        public static final int UnderlinePageIndicator_android_background = 0;
	        
	        public static final int UnderlinePageIndicator_selectedColor_ = 1;
	      
	        public static final int UnderlinePageIndicator_fades = 2;
	        
	        public static final int UnderlinePageIndicator_fadeDelay = 3;
	        
	        public static final int UnderlinePageIndicator_fadeLength = 4;
	}
}
