package com.selrebex.huiyao;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_banner=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int sample_mofaquan=0x7f020004;
        public static final int hy_demo_account_delect=0x7f020005;
        public static final int hy_demo_account_login=0x7f020006;
        public static final int hy_demo_account_more=0x7f020007;
        public static final int hy_demo_activity_bg=0x7f020008;
        public static final int hy_demo_edittext_bg=0x7f020009;
        public static final int hy_demo_edittext_normal_bg=0x7f02000a;
        public static final int hy_demo_float_dark=0x7f02000b;
        public static final int hy_demo_float_dark_left=0x7f02000c;
        public static final int hy_demo_float_dark_right=0x7f02000d;
        public static final int hy_demo_float_light=0x7f02000e;
        public static final int hy_demo_float_no_transparent=0x7f02000f;
        public static final int hy_demo_login_btn_bg=0x7f020010;
    }
    public static final class id {
        public static final int CropDiscard=0x7f060001;
        public static final int CropImageView=0x7f060000;
        public static final int CropSave=0x7f060002;
        public static final int demo_line=0x7f060004;
        public static final int demo_title=0x7f060003;
        public static final int hy_btn1=0x7f060005;
        public static final int hy_btn2=0x7f060006;
        public static final int hy_btn3=0x7f060007;
        public static final int hy_demo_delect_account=0x7f06000f;
        public static final int hy_demo_edit_user=0x7f06000b;
        public static final int hy_demo_login_account_list=0x7f06000e;
        public static final int hy_demo_login_account_more_btn=0x7f06000d;
        public static final int hy_demo_login_btn=0x7f06000c;
        public static final int hy_dialog_title_layout=0x7f06000a;
        public static final int pay_name=0x7f060008;
        public static final int version_title=0x7f060009;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int cropimage=0x7f030001;
        public static final int hy_demo_activity=0x7f030002;
        public static final int hy_demo_login_activity=0x7f030003;
        public static final int hy_demo_login_more_account_listview=0x7f030004;
    }
    public static final class string {
        public static final int action_settings=0x7f040001;
        public static final int app_name=0x7f040000;
        public static final int cancel=0x7f040002;
        public static final int no_storage_card=0x7f040006;
        public static final int not_enough_space=0x7f040005;
        public static final int please_wait=0x7f040008;
        public static final int preparing_card=0x7f040007;
        public static final int save=0x7f040003;
        public static final int saving_image=0x7f040004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int UnityThemeSelector=0x7f050002;
        public static final int CropButton=0x7f050001;
        public static final int ZalleRen_Transparent=0x7f050004;
        public static final int ZalleRen_DemoLogin_Dialog=0x7f050003;
    }
}
