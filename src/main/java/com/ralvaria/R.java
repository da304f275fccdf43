package com.ralvaria;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;

        public static final int cardColor = 2131034158;

        public static final int purple_200 = 2131034857;

        public static final int purple_500 = 2131034858;

        public static final int purple_700 = 2131034859;

        public static final int teal_200 = 2131034872;

        public static final int teal_700 = 2131034873;

        public static final int white = 2131034876;

        private color() {
        }
    }

    public static final class drawable {
        public static final int custom_progressbar = 2131165335;

        public static final int dinosaur = 2131165345;

        public static final int ic_launcher_background = 2131165352;

        public static final int ic_launcher_foreground = 2131165353;

        public static final int logo = 2131165362;

        private drawable() {
        }
    }

    public static final class id {
        public static final int List_2013 = 2131230725;

        public static final int List_2014 = 2131230726;

        public static final int List_2015 = 2131230727;

        public static final int List_2016 = 2131230728;

        public static final int List_2017 = 2131230729;

        public static final int List_2018 = 2131230730;

        public static final int List_2019 = 2131230731;

        public static final int List_2020 = 2131230732;

        public static final int List_2022 = 2131230733;

        public static final int List_2023 = 2131230734;

        public static final int downId = 2131230897;

        public static final int listView = 2131230985;

        public static final int loader = 2131230987;

        public static final int pdfView = 2131231096;

        public static final int pleaseId = 2131231100;

        public static final int retry = 2131231110;

        public static final int text = 2131231194;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131427356;

        public static final int custom_listvew = 2131427361;

        public static final int custom_listview_design = 2131427362;

        public static final int dialog_no_intetnet = 2131427378;

        public static final int layout_listview = 2131427380;

        public static final int layout_pdf = 2131427381;

        public static final int list2013 = 2131427382;

        public static final int list2014 = 2131427383;

        public static final int list2015 = 2131427384;

        public static final int list2016 = 2131427385;

        public static final int list2017 = 2131427386;

        public static final int list2018 = 2131427387;

        public static final int list2019 = 2131427388;

        public static final int list2020 = 2131427389;

        public static final int list2022 = 2131427390;

        public static final int list2023 = 2131427391;

        public static final int show_pdf2013 = 2131427462;

        public static final int show_pdf2014 = 2131427463;

        public static final int show_pdf2015 = 2131427464;

        public static final int show_pdf2016 = 2131427465;

        public static final int show_pdf2017 = 2131427466;

        public static final int show_pdf2018 = 2131427467;

        public static final int show_pdf2019 = 2131427468;

        public static final int show_pdf2020 = 2131427469;

        public static final int show_pdf2022 = 2131427470;

        public static final int show_pdf2023 = 2131427471;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;

        public static final int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int AppId = 2131755008;

        public static final int app_name = 2131755037;

        public static final int gcm_defaultSenderId = 2131755076;

        public static final int google_api_key = 2131755077;

        public static final int google_app_id = 2131755078;

        public static final int google_crash_reporting_api_key = 2131755079;

        public static final int google_storage_bucket = 2131755080;

        public static final int interAds = 2131755083;

        public static final int list_2013 = 2131755085;

        public static final int list_2014 = 2131755086;

        public static final int list_2015 = 2131755087;

        public static final int list_2016 = 2131755088;

        public static final int list_2017 = 2131755089;

        public static final int list_2018 = 2131755090;

        public static final int list_2019 = 2131755091;

        public static final int list_2020 = 2131755092;

        public static final int list_2022 = 2131755093;

        public static final int list_2023 = 2131755094;

        public static final int project_id = 2131755213;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_RalvaRia = 2131821100;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;

        public static final int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
