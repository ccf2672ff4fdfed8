package relish.wang.vehicleedittext;

/**
 * Auto-generated resource identifiers.
 */
public final class R {

    private R() {}

    public static final class anim {
        private anim() {}

        public static final int dialog_enter = 2130771999;
        public static final int dialog_exit = 2130772000;
    }

    public static final class color {
        private color() {}

        public static final int black = 2131099688;
        public static final int dark_gray = 2131099716;
        public static final int keyboard_bg_color = 2131099787;
        public static final int keyboard_dark_cell_bg_color = 2131099788;
        public static final int white = 2131100338;
    }

    public static final class drawable {
        private drawable() {}

        public static final int btn_gray = 2131230922;
        public static final int btn_white = 2131230928;
        public static final int ic_del = 2131230941;
    }

    public static final class id {
        private id() {}

        public static final int keyboard = 2131296777;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131820572;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 2131886088;
        public static final int WindowAnimation = 2131887126;
    }

    public static final class xml {
        private xml() {}

        public static final int keyboard_car_number_letters = 2132017154;
        public static final int keyboard_car_number_provinces = 2132017155;
    }
}
