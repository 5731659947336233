package com.dalvafen.device;

/**
 * View ids named in {@code @BindView} (the ButterKnife form of R): each is the id of the view its
 * field stands for in the screen's layout.
 */
public final class R2 {

    public static final class id {
        public static final int edt_apn = R.id.sim_card_apn_ed_apn;
        public static final int tv_apn_dec = R.id.sim_card_apn_text_apn;
        public static final int edt_user = R.id.sim_card_apn_ed_user;
        public static final int edt_pardword = R.id.sim_card_apn_ed_pwd;
        public static final int spinner_type = R.id.sim_card_apn_sp_type;
        public static final int tv_no_pair_tips = R.id.guide_tv;
        public static final int currently_qr_code_iv = R.id.qr_code_iv;
    }
}
