package com.example.commonfactory;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a000c;
        public static final int activity_vertical_margin=0x7f0a0030;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f0200a1;
    }
    public static final class id {
        public static final int share_item_icon=0x7f0d006f;
        public static final int share_item_name=0x7f0d0070;
        public static final int share_list=0x7f0d006e;
    }
    public static final class layout {
        public static final int commonf_sharetto=0x7f030019;
        public static final int commonf_sharetto_item=0x7f03001a;
    }
    public static final class string {
        public static final int action_settings=0x7f07004d;
        public static final int app_name=0x7f07004e;
        public static final int hello_world=0x7f0700a7;
        public static final int share_to=0x7f0700a8;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f08006b;
        public static final int AppTheme=0x7f08006c;
    }
}
