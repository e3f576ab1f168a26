package com.calvitix.app;

public final class R {

    public static final class array {
        public static int language_codes = 2130903040;
        public static int language_items = 2130903041;

        private array() {
        }
    }

    public static final class attr {
        public static int allCornersRadius = 2130968623;
        public static int alphaAngle = 2130968626;
        public static int color = 2130968820;
        public static int cornerEdgeRadius = 2130968910;
        public static int curvatureRadius = 2130968930;
        public static int fillDirection = 2130969055;
        public static int fill_color = 2130969056;
        public static int lineWidth = 2130969284;
        public static int maxValue = 2130969361;
        public static int minValue = 2130969374;
        public static int notchRadius = 2130969439;
        public static int outOfRangeErrorText = 2130969451;
        public static int percent = 2130969472;
        public static int startCorner = 2130969600;

        private attr() {
        }
    }

    public static final class color {
        public static int background = 2131099677;
        public static int black = 2131099682;
        public static int button = 2131099689;
        public static int half_black = 2131099744;
        public static int ic_launcher_background = 2131099747;
        public static int joints = 2131099748;
        public static int manual = 2131100161;
        public static int nerves = 2131100373;
        public static int others = 2131100376;
        public static int signs = 2131100391;
        public static int text = 2131100398;
        public static int timerBackground = 2131100399;
        public static int transparent = 2131100402;
        public static int white = 2131100403;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int elevation = 2131165330;
        public static int fab_margin = 2131165331;
        public static int margin_bot = 2131165707;
        public static int margin_horizontal = 2131165708;
        public static int margin_top = 2131165709;
        public static int nav_header_height = 2131165943;
        public static int nav_header_vertical_spacing = 2131165944;
        public static int spacer_height = 2131165961;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int articles_off = 2131230840;
        public static int articles_on = 2131230841;
        public static int back_header = 2131230844;
        public static int body = 2131230845;
        public static int circle_button = 2131230854;
        public static int close = 2131230855;
        public static int close_button = 2131230856;
        public static int comments_off = 2131230857;
        public static int comments_on = 2131230858;
        public static int connect_icon = 2131230859;
        public static int disconnect_icon = 2131230865;
        public static int down_button = 2131230866;
        public static int edit_icon = 2131230867;
        public static int english_flag = 2131230868;
        public static int exit_off = 2131230869;
        public static int exit_on = 2131230870;
        public static int female_off_button = 2131230871;
        public static int female_on_button = 2131230872;
        public static int field_background = 2131230873;
        public static int field_background_dark = 2131230874;
        public static int gradient_button_green_20 = 2131230875;
        public static int gradient_button_green_40 = 2131230876;
        public static int gradient_button_orange = 2131230877;
        public static int gradient_button_red = 2131230878;
        public static int header_dastgah_icon = 2131230879;
        public static int header_menu_icon = 2131230880;
        public static int header_shape = 2131230881;
        public static int home_off = 2131230882;
        public static int home_on = 2131230883;
        public static int ic_launcher_background = 2131230894;
        public static int ic_launcher_foreground = 2131230895;
        public static int iran_flag = 2131230904;
        public static int iraq_flag = 2131230905;
        public static int joints_icon = 2131230906;
        public static int list_dastgah_icon = 2131230907;
        public static int magnifier = 2131230919;
        public static int male_off_button = 2131230920;
        public static int male_on_button = 2131230921;
        public static int manual_icon = 2131230922;
        public static int message_background = 2131230933;
        public static int minus = 2131230934;
        public static int muscles_icon = 2131230972;
        public static int nerves_icon = 2131230974;
        public static int other_programs_icon = 2131230988;
        public static int pause_button = 2131230989;
        public static int play_button = 2131230990;
        public static int plus = 2131230991;
        public static int program_header = 2131230992;
        public static int program_timer_background = 2131230993;
        public static int programs_off = 2131230994;
        public static int programs_on = 2131230995;
        public static int question = 2131230996;
        public static int remove = 2131230997;
        public static int rotate_icon = 2131230998;
        public static int rounded_edit_text = 2131230999;
        public static int rounded_header_container = 2131231000;
        public static int search = 2131231001;
        public static int settings_off = 2131231002;
        public static int settings_on = 2131231003;
        public static int signup_icon = 2131231004;
        public static int splash = 2131231005;
        public static int sports_icon = 2131231006;
        public static int stop_button = 2131231007;
        public static int support_off = 2131231008;
        public static int support_on = 2131231009;
        public static int time_icon = 2131231011;
        public static int up_button = 2131231014;
        public static int volt_icon = 2131231015;
        public static int watermark = 2131231016;

        private drawable() {
        }
    }

    public static final class font {
        public static int iran_sans = 2131296256;
        public static int iran_sans_black = 2131296257;
        public static int iran_sans_bold = 2131296258;
        public static int iran_sans_light = 2131296259;
        public static int iran_sans_medium = 2131296260;
        public static int iran_sans_regular = 2131296261;
        public static int iran_sans_ultra_light = 2131296262;

        private font() {
        }
    }

    public static final class id {
        public static int action_menuPrograms_to_manualProgramFragment = 2131361854;
        public static int action_menuPrograms_to_menuHome = 2131361855;
        public static int articlesWebView = 2131361876;
        public static int bottom = 2131361889;
        public static int bottomContainer = 2131361890;
        public static int bottomDrawer = 2131361891;
        public static int bottomLeft = 2131361892;
        public static int bottomRight = 2131361893;
        public static int btnAddConnectTime = 2131361898;
        public static int btnAddCustomProgram = 2131361899;
        public static int btnAddDisconnectTime = 2131361900;
        public static int btnAddFrequency = 2131361901;
        public static int btnAddPulse = 2131361902;
        public static int btnAddVoltage1 = 2131361903;
        public static int btnAddVoltage2 = 2131361904;
        public static int btnApplySettings = 2131361905;
        public static int btnApplyVoltage = 2131361906;
        public static int btnCancelManualProgram = 2131361907;
        public static int btnClearSearch = 2131361908;
        public static int btnCloseMessage = 2131361909;
        public static int btnOkMessage = 2131361910;
        public static int btnPauseProgram = 2131361911;
        public static int btnRead = 2131361912;
        public static int btnRename = 2131361913;
        public static int btnSaveProgram = 2131361914;
        public static int btnSearchProgram = 2131361915;
        public static int btnSendComment = 2131361916;
        public static int btnShowDescription = 2131361917;
        public static int btnSignup = 2131361918;
        public static int btnStartProgram = 2131361919;
        public static int btnStopProgram = 2131361920;
        public static int btnSubtractConnectTime = 2131361921;
        public static int btnSubtractDisconnectTime = 2131361922;
        public static int btnSubtractFrequency = 2131361923;
        public static int btnSubtractPulse = 2131361924;
        public static int btnSubtractVoltage1 = 2131361925;
        public static int btnSubtractVoltage2 = 2131361926;
        public static int cbTOS = 2131361932;
        public static int ccw = 2131361933;
        public static int connectTimeContainer = 2131361954;
        public static int contentsContainer = 2131361959;
        public static int currentProgramImage = 2131361966;
        public static int currentProgramTypeInTimer = 2131361967;
        public static int cw = 2131361972;
        public static int disconnectTimeContainer = 2131361992;
        public static int drawerButton = 2131362002;
        public static int drawerLayout = 2131362003;
        public static int editTextNewName = 2131362010;
        public static int emptySpace = 2131362015;
        public static int fab = 2131362023;
        public static int fragment_main = 2131362039;
        public static int imageView = 2131362063;
        public static int imgBluetoothState = 2131362064;
        public static int imgMenu = 2131362065;
        public static int jointsProgramSelector = 2131362074;
        public static int languageSpinner = 2131362078;
        public static int layoutToolbar = 2131362080;
        public static int left = 2131362081;
        public static int main = 2131362092;
        public static int manualProgramFragment = 2131362093;
        public static int manualProgramSelector = 2131362094;
        public static int menuArticles = 2131362120;
        public static int menuComment = 2131362121;
        public static int menuExit = 2131362122;
        public static int menuHome = 2131362123;
        public static int menuPrograms = 2131362124;
        public static int menuSettings = 2131362125;
        public static int menuSupport = 2131362126;
        public static int messageContents = 2131362128;
        public static int messageHeader = 2131362129;
        public static int musclesProgramSelector = 2131362163;
        public static int navHostFragment = 2131362164;
        public static int navigationView = 2131362167;
        public static int nervesProgramSelector = 2131362175;
        public static int optionalSpecs = 2131362190;
        public static int otherProgramSelector = 2131362191;
        public static int parentContainer = 2131362198;
        public static int programButtonsContainer = 2131362211;
        public static int programItemDivider = 2131362212;
        public static int programListViewDetails = 2131362213;
        public static int programListViewName = 2131362214;
        public static int programsListRecyclerView = 2131362215;
        public static int rbtnEms = 2131362220;
        public static int rbtnFaradic = 2131362221;
        public static int rbtnTens = 2131362222;
        public static int right = 2131362226;
        public static int scrollView = 2131362241;
        public static int searchBar = 2131362243;
        public static int searchBarTextView = 2131362244;
        public static int searchResultsSelector = 2131362245;
        public static int selected_program_mode = 2131362272;
        public static int spacerButtonMargin = 2131362292;
        public static int spacerConstTop = 2131362293;
        public static int spinnerItemIcon = 2131362295;
        public static int spinnerItemText = 2131362296;
        public static int sportsProgramSelector = 2131362299;
        public static int timerGauge = 2131362350;
        public static int top = 2131362355;
        public static int topLeft = 2131362356;
        public static int topRight = 2131362358;
        public static int tvCurrentProgram = 2131362368;
        public static int txtBluetoothState = 2131362369;
        public static int txtConnectTime = 2131362370;
        public static int txtDescription = 2131362371;
        public static int txtDeviceName = 2131362372;
        public static int txtDeviceSerial = 2131362373;
        public static int txtDisconnectTime = 2131362374;
        public static int txtEmail = 2131362375;
        public static int txtFrequency = 2131362376;
        public static int txtHold = 2131362377;
        public static int txtManualProgramName = 2131362378;
        public static int txtPhone = 2131362379;
        public static int txtProgramName = 2131362380;
        public static int txtPulse = 2131362381;
        public static int txtRest = 2131362382;
        public static int txtSuggestion = 2131362383;
        public static int txtTime = 2131362384;
        public static int txtTitle = 2131362385;
        public static int txtTotalTimeMinutes = 2131362386;
        public static int txtTotalTimeSeconds = 2131362387;
        public static int txtVoltage1 = 2131362388;
        public static int txtVoltage2 = 2131362389;
        public static int variablesScrollView = 2131362395;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_login = 2131558428;
        public static int activity_main = 2131558429;
        public static int activity_splash = 2131558430;
        public static int activity_test = 2131558431;
        public static int description_viewer = 2131558433;
        public static int fragment_articles = 2131558449;
        public static int fragment_main = 2131558450;
        public static int fragment_manual_program = 2131558451;
        public static int fragment_programs = 2131558452;
        public static int fragment_settings = 2131558453;
        public static int fragment_support = 2131558454;
        public static int fragment_your_voice = 2131558455;
        public static int message_dialog = 2131558477;
        public static int program_list_item = 2131558516;
        public static int program_specs_dialog = 2131558517;
        public static int spinner_item = 2131558521;

        private layout() {
        }
    }

    public static final class menu {
        public static int navigation_menu = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int main_navigation = 2131820544;

        private navigation() {
        }
    }

    public static final class string {
        public static int accept_agreements = 2131951643;
        public static int add_button = 2131951644;
        public static int add_new = 2131951645;
        public static int address = 2131951646;
        public static int address_value = 2131951647;
        public static int app_name = 2131951649;
        public static int apply = 2131951651;
        public static int arthrosis_acute = 2131951652;
        public static int arthrosis_acute_details = 2131951653;
        public static int arthrosis_chronic = 2131951654;
        public static int arthrosis_chronic_details = 2131951655;
        public static int atrophy = 2131951656;
        public static int atrophy_details = 2131951657;
        public static int bedsore = 2131951658;
        public static int bedsore_details = 2131951659;
        public static int brachialgia_pain = 2131951666;
        public static int brachialgia_pain_details = 2131951667;
        public static int btn_signup = 2131951668;
        public static int burger_syndrome = 2131951669;
        public static int burger_syndrome_details = 2131951670;
        public static int bursitis = 2131951671;
        public static int bursitis_details = 2131951672;
        public static int cancel = 2131951680;
        public static int causalgia = 2131951681;
        public static int causalgia_details = 2131951682;
        public static int cervicocephalic_syndrome = 2131951683;
        public static int cervicocephalic_syndrome_details = 2131951684;
        public static int chondromalacia = 2131951688;
        public static int chondromalacia_details = 2131951689;
        public static int choose_device_message = 2131951690;
        public static int connect_time = 2131951692;
        public static int contact_us = 2131951693;
        public static int contracture = 2131951694;
        public static int contracture_details = 2131951695;
        public static int custom_program_item_details = 2131951696;
        public static int device_name = 2131951698;
        public static int device_serial = 2131951699;
        public static int disconnect_time = 2131951700;
        public static int disconnected = 2131951701;
        public static int duplicate_program_message = 2131951702;
        public static int duplicate_program_title = 2131951703;
        public static int dysmenorrhea = 2131951704;
        public static int dysmenorrhea_details = 2131951705;
        public static int edema_management = 2131951706;
        public static int edema_management_details = 2131951707;
        public static int ems = 2131951708;
        public static int ems1 = 2131951709;
        public static int ems1_details = 2131951710;
        public static int ems2 = 2131951711;
        public static int ems2_details = 2131951712;
        public static int ems3 = 2131951713;
        public static int ems3_details = 2131951714;
        public static int ems4 = 2131951715;
        public static int ems4_details = 2131951716;
        public static int endurance_training = 2131951717;
        public static int endurance_training_details = 2131951718;
        public static int epicondylitis = 2131951719;
        public static int epicondylitis_details = 2131951720;
        public static int error = 2131951721;
        public static int exit = 2131951724;
        public static int exit_message = 2131951725;
        public static int faradic = 2131951729;
        public static int frequency = 2131951730;
        public static int frozen_shoulder_acute = 2131951731;
        public static int frozen_shoulder_acute_details = 2131951732;
        public static int frozen_shoulder_chronic = 2131951733;
        public static int frozen_shoulder_chronic_details = 2131951734;
        public static int hemarthrosis = 2131951735;
        public static int hemarthrosis_details = 2131951736;
        public static int hip_d_j_d = 2131951738;
        public static int hip_d_j_d_details = 2131951739;
        public static int hold = 2131951740;
        public static int incontinency = 2131951742;
        public static int incontinency_details = 2131951743;
        public static int item_removed = 2131951744;
        public static int joints = 2131951746;
        public static int knee_djd = 2131951747;
        public static int knee_djd_details = 2131951748;
        public static int l_b_p_acute = 2131951749;
        public static int l_b_p_acute_details = 2131951750;
        public static int l_b_p_chronic = 2131951751;
        public static int l_b_p_chronic_details = 2131951752;
        public static int learn_calvitix_com = 2131951753;
        public static int location_required_message = 2131951754;
        public static int location_required_title = 2131951755;
        public static int manual = 2131951771;
        public static int manual_program_title = 2131951772;
        public static int menu_articles = 2131951795;
        public static int menu_exit = 2131951796;
        public static int menu_home = 2131951797;
        public static int menu_programs = 2131951798;
        public static int menu_settings = 2131951799;
        public static int menu_suggestions = 2131951800;
        public static int menu_support = 2131951801;
        public static int muscle_spasm = 2131951864;
        public static int muscle_spasm_details = 2131951865;
        public static int muscle_weakness = 2131951866;
        public static int muscle_weakness_details = 2131951867;
        public static int muscles = 2131951868;
        public static int myalgia = 2131951869;
        public static int myalgia_details = 2131951870;
        public static int navigation_title = 2131951873;
        public static int nerves = 2131951874;
        public static int neuralgia_acute = 2131951875;
        public static int neuralgia_acute_details = 2131951876;
        public static int neuralgia_subacute = 2131951877;
        public static int neuralgia_subacute_details = 2131951878;
        public static int no = 2131951879;
        public static int no_bluetooth_message = 2131951880;
        public static int no_bluetooth_message_title = 2131951881;
        public static int no_custom_program = 2131951882;
        public static int no_device_found_message = 2131951883;
        public static int no_device_found_title = 2131951884;
        public static int no_internet = 2131951885;
        public static int no_program = 2131951886;
        public static int no_running_program = 2131951887;
        public static int no_tos_error_meesage = 2131951888;
        public static int number_out_of_range = 2131951889;
        public static int ok = 2131951890;
        public static int other = 2131951891;
        public static int phantom_pain = 2131951897;
        public static int phantom_pain_details = 2131951898;
        public static int phone_number = 2131951899;
        public static int phone_number_value = 2131951900;
        public static int post_surgical_pain = 2131951901;
        public static int post_surgical_pain_details = 2131951902;
        public static int power_training = 2131951903;
        public static int power_training_details = 2131951904;
        public static int program_name = 2131951905;
        public static int pulse_wait = 2131951906;
        public static int r_a_acute = 2131951907;
        public static int r_a_acute_details = 2131951908;
        public static int r_a_chronic = 2131951909;
        public static int r_a_chronic_details = 2131951910;
        public static int raynaud_syndrome = 2131951911;
        public static int raynaud_syndrome_details = 2131951912;
        public static int re_educate = 2131951913;
        public static int re_educate_details = 2131951914;
        public static int registration = 2131951915;
        public static int registration_message = 2131951916;
        public static int registration_success = 2131951917;
        public static int rest = 2131951918;
        public static int rom_improvement = 2131951919;
        public static int rom_improvement_details = 2131951920;
        public static int sales_calvitix_com = 2131951921;
        public static int sales_email = 2131951922;
        public static int save = 2131951923;
        public static int sciatica_acute = 2131951924;
        public static int sciatica_acute_details = 2131951925;
        public static int sciatica_subacute = 2131951926;
        public static int sciatica_subacute_details = 2131951927;
        public static int search_results = 2131951929;
        public static int select_program_prompt = 2131951933;
        public static int send = 2131951934;
        public static int sending_suggestion_message = 2131951935;
        public static int social_media_email = 2131951938;
        public static int socialnetwork_calvitix_com = 2131951939;
        public static int something_went_wrong = 2131951940;
        public static int spasticity_agonist = 2131951941;
        public static int spasticity_agonist_details = 2131951942;
        public static int spasticity_antagon = 2131951943;
        public static int spasticity_antagon_details = 2131951944;
        public static int sports = 2131951945;
        public static int sprain_acute = 2131951946;
        public static int sprain_acute_details = 2131951947;
        public static int sprain_chronic = 2131951948;
        public static int sprain_chronic_details = 2131951949;
        public static int subtract_button = 2131951951;
        public static int suggestion_sent_successfully = 2131951952;
        public static int support_calvitix_com = 2131951953;
        public static int support_email = 2131951954;
        public static int temp_program = 2131951955;
        public static int tendinitis = 2131951956;
        public static int tendinitis_details = 2131951957;
        public static int tens = 2131951958;
        public static int tension_headache = 2131951959;
        public static int tension_headache_details = 2131951960;
        public static int terms_of_service = 2131951961;
        public static int terms_of_service_text = 2131951962;
        public static int terms_of_service_toast = 2131951963;
        public static int title_activity_testing = 2131951964;
        public static int total_time = 2131951965;
        public static int training_email = 2131951966;
        public static int trigger_points = 2131951967;
        public static int trigger_points_details = 2131951968;
        public static int txt_email_hint = 2131951969;
        public static int txt_phone_hint = 2131951970;
        public static int txt_serial = 2131951971;
        public static int voltage_1 = 2131951972;
        public static int voltage_1_with_unit = 2131951973;
        public static int voltage_2 = 2131951974;
        public static int voltage_2_with_unit = 2131951975;
        public static int voltage_out_of_range = 2131951976;
        public static int working_hours = 2131951977;
        public static int working_hours_value = 2131951978;
        public static int wrong_registration_error = 2131951979;
        public static int yes = 2131951980;
        public static int your_comment = 2131951981;
        public static int your_suggestion = 2131951982;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_CalviTix = 2132017239;
        public static int Theme_CalviTix = 2132017689;
        public static int Theme_CalviTix_AppBarOverlay = 2132017690;
        public static int Theme_CalviTix_NoActionBar = 2132017691;
        public static int Theme_CalviTix_PopupOverlay = 2132017692;
        public static int circleImageView = 2132018258;

        private style() {
        }
    }

    public static final class styleable {
        public static int BottomDrawer_android_color = 0x00000000;
        public static int BottomDrawer_alphaAngle = 0x00000001;
        public static int BottomDrawer_cornerEdgeRadius = 0x00000002;
        public static int BottomDrawer_curvatureRadius = 0x00000003;
        public static int BottomDrawer_notchRadius = 0x00000004;
        public static int NumberEditText_maxValue = 0x00000000;
        public static int NumberEditText_minValue = 0x00000001;
        public static int NumberEditText_outOfRangeErrorText = 0x00000002;
        public static int ProgramSelector_allCornersRadius = 0x00000005;
        public static int ProgramSelector_android_bottomLeftRadius = 0x00000003;
        public static int ProgramSelector_android_bottomRightRadius = 0x00000004;
        public static int ProgramSelector_android_color = 0x00000000;
        public static int ProgramSelector_android_topLeftRadius = 0x00000001;
        public static int ProgramSelector_android_topRightRadius = 0x00000002;
        public static int SemiCircleView_color = 0x00000000;
        public static int SemiCircleView_fillDirection = 0x00000001;
        public static int SemiCircleView_fill_color = 0x00000002;
        public static int SemiCircleView_lineWidth = 0x00000003;
        public static int SemiCircleView_percent = 0x00000004;
        public static int SemiCircleView_startCorner = 0x00000005;
        public static int[] BottomDrawer = {16843173, R.attr.alphaAngle, R.attr.cornerEdgeRadius, R.attr.curvatureRadius, R.attr.notchRadius};
        public static int[] NumberEditText = {R.attr.maxValue, R.attr.minValue, R.attr.outOfRangeErrorText};
        public static int[] ProgramSelector = {16843173, android.R.attr.topLeftRadius, android.R.attr.topRightRadius, android.R.attr.bottomLeftRadius, android.R.attr.bottomRightRadius, R.attr.allCornersRadius};
        public static int[] SemiCircleView = {R.attr.color, R.attr.fillDirection, R.attr.fill_color, R.attr.lineWidth, R.attr.percent, R.attr.startCorner};

        private styleable() {
        }
    }

    public static final class transition {
        public static int fade = 2132148224;
        public static int slide_right = 2132148225;

        private transition() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132213760;
        public static int data_extraction_rules = 2132213761;
        public static int locales_config = 2132213762;

        private xml() {
        }
    }

    private R() {
    }
}
