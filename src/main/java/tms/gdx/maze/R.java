package tms.gdx.maze;

public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static int ic_launcher_background = 0x7f050013;
    }
    public static final class id {
        private id() {}

        public static int age = 0x7f080028;
        public static int label = 0x7f08003d;
        public static int snapshot_icon = 0x7f08004c;
        public static int snapshot_list = 0x7f08004d;
    }
    public static final class layout {
        private layout() {}
        public static int activity_select_snapshot = 0x7f0a0000;
        public static int snapshotlayout = 0x7f0a000e;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0b0000;
        public static int ic_launcher_foreground = 0x7f0b0001;
        public static int ic_launcher_round = 0x7f0b0002;
    }
    public static final class string {
        private string() {}
        public static int achievements_exception = 0x7f0d0000;
        public static int app_id = 0x7f0d0002;
        public static int app_name = 0x7f0d0003;
        public static int error_closing_filename = 0x7f0d001e;
        public static int error_closing_metadata = 0x7f0d001f;
        public static int error_opening_filename = 0x7f0d0020;
        public static int error_opening_metadata = 0x7f0d0021;
        public static int format_days_ago = 0x7f0d0025;
        public static int format_hours_ago = 0x7f0d0026;
        public static int format_minutes_ago = 0x7f0d0027;
        public static int format_seconds_ago = 0x7f0d0028;
        public static int inapp_inventory_broadcast_errormessage = 0x7f0d0029;
        public static int inapp_inventory_errormessage = 0x7f0d002a;
        public static int inapp_purchase_broadcast_errormessage = 0x7f0d002b;
        public static int inapp_purchase_errormessage = 0x7f0d002c;
        public static int inapp_setup_errormessage = 0x7f0d002d;
        public static int moments_ago = 0x7f0d002e;
        public static int select_conflicted_game = 0x7f0d0045;
        public static int show_snapshots_error = 0x7f0d0046;
        public static int signin_other_error = 0x7f0d0047;
        public static int snapshotimage_description = 0x7f0d0048;
        public static int status_exception_error = 0x7f0d004a;
        public static int title_load_game = 0x7f0d004b;
        public static int title_saved_games = 0x7f0d004c;
        public static int write_snapshot_error = 0x7f0d004e;
    }
    public static final class style {
        private style() {}
        public static int GdxTheme = 0x7f0e0000;
    }
}
