/*
 * Holds the app's shared constants: string keys, user-facing labels, role and status names,
 * database node names, and per-game int codes grouped in nested classes. The file has no methods
 * or state.
 */
package com.sh.kubetapp.utils;

/**
 * Shared keys, labels and codes.
 */
public class Const {


    public static final String KEY_USER_LOGIN = "KeyUserLogin";
    public static final String KEY_CODE_OTP = "KeyCodeOTP";
    public static final String KEY_ACCOUNT_LOGIN = "KeyAccountLogin";

    public static final String KEY_SO_LAN_BAM_HIEN_TAI = "KeyCurrentPressAnalyzerButton";
    public static final String KEY_SO_LAN_BAM_HIEN_TAI_3D = "keyCurrentPressButton3D";
    public static final String KEY_SO_LAN_BAM_HIEN_TAI_KUCASINO = "keyCurrentPressButtonKuCasino";
    public static final String KEY_SO_LAN_BAM_HIEN_TAI_BACCARAT = "keyCurrentPressButtonBaccarat";
    public static final String KEY_SO_LAN_BAM_HIEN_TAI_LOTTOBET = "keyCurrentPressButtonLottobet";

    public static final String KEY_CHAN_LE_SELECTED = "KeyChanLeSelected";
    public static final String KEY_3D_GAME_CHOICE = "key3DGameChoice";
    public static final String KEY_INDEX_TAI_XIU_RANDOM = "KeyIndexTaiXiuRandom";

    public static final String KEY_LIST_CHAN_LE = "KeyListChanLe";

    public static class GAME_SETTING_TYPE {
        /**
         * Several labels carry Vietnamese diacritics, so String.equals matches them only when the
         * other text uses the same Unicode code points.
         */
        public static final String LE = "Lẻ";
        public static final String CHAN = "Chẵn";

        public static final String TAI = "Tài";
        public static final String XIU = "Xỉu";
        public static final String KHONG = "Không";
        public static final String CON = "Con";
        public static final String CAI = "Cái";
        public static final String ON = "On";
        public static final String OFF = "Off";
        public static final String WAIT = "Đợi";


        /**
         * One type identifier per game group, alongside the four int code groups below.
         */
        public static final String TYPE_3DGAME = "XocDia3DGame";
        public static final String TYPE_KUCASINO = "XocDiaKuCasino";
        public static final String TYPE_BACCARAT = "CaiConBaccarat";
        public static final String TYPE_LOTTOBET = "TaiXiuLottobet";

        /**
         * Every game group repeats the same scheme: 0 not chosen, 1 and 2 the two sides, 3 wait.
         * The int alone does not identify the game; for example, 1 is CHAN here, TAI for TAIXIU
         * and CAI for BACCARAT.
         */
        public static final int XOC_DIA_3D_NOT_CHOOSE = 0;
        public static final int XOC_DIA_3D_CHOOSE_CHAN = 1;
        public static final int XOC_DIA_3D_CHOOSE_LE = 2;
        public static final int XOC_DIA_3D_CHOOSE_WAIT = 3;

        public static final int XOC_DIA_KUCASINO_NOT_CHOOSE = 0;
        public static final int XOC_DIA_KUCASINO_CHOOSE_CHAN = 1;
        public static final int XOC_DIA_KUCASINO_CHOOSE_LE = 2;
        public static final int XOC_DIA_KUCASINO_CHOOSE_WAIT = 3;


        public static final int XOC_DIA_TAIXIU_NOT_CHOOSE = 0;
        public static final int XOC_DIA_TAIXIU_CHOOSE_TAI = 1;
        public static final int XOC_DIA_TAIXIU_CHOOSE_XIU = 2;
        public static final int XOC_DIA_TAIXIU_CHOOSE_WAIT = 3;


        /**
         * Here CAI is 1 and CON is 2, the reverse of the order in which their labels are declared
         * above.
         */
        public static final int XOC_DIA_BACCARAT_NOT_CHOOSE = 0;
        public static final int XOC_DIA_BACCARAT_CHOOSE_CAI = 1;
        public static final int XOC_DIA_BACCARAT_CHOOSE_CON = 2;
        public static final int XOC_DIA_BACCARAT_CHOOSE_WAIT = 3;
    }


    public static class USER_ROLE {
        public static final String USER = "User";
        public static final String ADMIN = "Admin";
    }

    public static class STATUS_USER {
        public static final String ALL = "Tất cả";
        public static final String ACTIVE = "Đã sử dụng";
        public static final String INACTIVE = "Chưa sử dụng";
    }

    /**
     * Each value is a single lowercase segment with no slash.
     */
    public static class FIREBASE_REF {
        public static final String USER = "users";
        public static final String USER_V5 = "users_v5";
        public static final String SETTINGS = "settings";
    }
}
