package com.obtaren.allgro;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int obtaren_tag_view_id = 2131296523;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131822147;

        private string() {
        }
    }
}
