package com.synolin.test;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034842;
        public static int purple_500 = 2131034843;
        public static int purple_700 = 2131034844;
        public static int teal_200 = 2131034857;
        public static int teal_700 = 2131034858;
        public static int white = 2131034861;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_arrow_rotate = 2131165320;
        public static int ic_launcher_background = 2131165330;
        public static int ic_launcher_foreground = 2131165331;
        public static int title_loading = 2131165413;

        private drawable() {
        }
    }

    public static final class id {
        public static int image_container = 2131230913;
        public static int iv_title_gif = 2131230921;
        public static int iv_title_rotate = 2131230922;
        public static int recycler_view = 2131231047;
        public static int title_container = 2131231144;
        public static int tv_overall_status = 2131231158;
        public static int tv_server_address = 2131231159;
        public static int tv_server_name = 2131231160;
        public static int tv_server_status = 2131231161;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int item_server = 2131427373;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_background = 2131558401;
        public static int ic_launcher_foreground = 2131558402;
        public static int ic_launcher_round = 2131558403;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Test = 2131755633;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }
}
