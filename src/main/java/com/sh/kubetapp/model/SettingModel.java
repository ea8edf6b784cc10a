/*
 * Serializable settings record holding contact details, four per-game blocks (each an on/off
 * status, a numeric type, its text label and a table name) and one dialog's text. Lombok generates
 * accessors, constructors and a builder, and the builder applies each field's initializer unless a
 * value is set.
 */
package com.sh.kubetapp.model;

import com.sh.kubetapp.utils.Const;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SettingModel implements Serializable {

    /**
     * Without a default, a built instance leaves id at 0 unless set.
     */
    private int id;
    private String phoneNumber;
    private String linkWebsite;
    private String linkTelegram;

    // Ku Casino
    @Builder.Default
    private String statusKuCasino = Const.GAME_SETTING_TYPE.ON;
    /**
     * The numeric type, its Str label and the table name are separate fields; nothing here keeps
     * them in step.
     */
    @Builder.Default
    private int xocDiaKuCasinoType = Const.GAME_SETTING_TYPE.XOC_DIA_KUCASINO_NOT_CHOOSE;
    @Builder.Default
    private String xocDiaKuCasinoTypeStr = Const.GAME_SETTING_TYPE.KHONG;
    @Builder.Default
    private String tableNameXocDiaKuCasino = Const.GAME_SETTING_TYPE.KHONG;

    // 3D Game
    @Builder.Default
    private String status3DGame = Const.GAME_SETTING_TYPE.ON;
    @Builder.Default
    private int xocDia3DType = Const.GAME_SETTING_TYPE.XOC_DIA_3D_NOT_CHOOSE;
    @Builder.Default
    private String xocDia3DTypeStr = Const.GAME_SETTING_TYPE.KHONG;
    @Builder.Default
    private String tableNameXocDia3D = Const.GAME_SETTING_TYPE.KHONG;

    // Baccarat
    @Builder.Default
    private String statusBaccarat = Const.GAME_SETTING_TYPE.ON;
    @Builder.Default
    private int baccaratType = Const.GAME_SETTING_TYPE.XOC_DIA_BACCARAT_NOT_CHOOSE;
    @Builder.Default
    private String baccaratTypeStr = Const.GAME_SETTING_TYPE.KHONG;
    @Builder.Default
    private String tableNameBaccarat = Const.GAME_SETTING_TYPE.KHONG;

    // Lottobet
    @Builder.Default
    private String statusLottobet = Const.GAME_SETTING_TYPE.ON;
    @Builder.Default
    private int taiXiuLotobetType = Const.GAME_SETTING_TYPE.XOC_DIA_TAIXIU_NOT_CHOOSE;
    @Builder.Default
    private String taiXiuLotobetTypeStr = Const.GAME_SETTING_TYPE.KHONG;
    @Builder.Default
    private String tableNameTaiXiuLottobet = Const.GAME_SETTING_TYPE.KHONG;

    /**
     * No default, so the builder leaves these dialog strings null unless set.
     */
    private String contentDialog1;
    private String titleDialog1;

}
