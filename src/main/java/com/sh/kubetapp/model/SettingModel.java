package com.sh.kubetapp.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors, equals, hashCode and toString over every field, so any field added
 * here changes equality and the serialized form.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SettingModel implements Serializable {

    private int id;
    private String phoneNumber;
    private String linkWebsite;
    private String linkTelegram;

    // Ku Casino
    private String statusKuCasino = "On";
    /**
     * Each section keeps a numeric type beside its display string, and nothing in this class keeps
     * the two in step, so callers must set both.
     */
    private int xocDiaKuCasinoType = 0;
    private String xocDiaKuCasinoTypeStr = "Không";
    private String tableNameXocDiaKuCasino = "Không";

    // 3D Game
    private String status3DGame = "On";
    private int xocDia3DType = 0;
    private String xocDia3DTypeStr = "Không";
    private String tableNameXocDia3D = "Không";

    // Baccarat
    private String statusBaccarat = "On";
    private int baccaratType = 0;
    private String baccaratTypeStr = "Không";
    private String tableNameBaccarat = "Không";

    // Lottobet
    private String statusLottobet = "On";
    private int taiXiuLotobetType = 0;
    private String taiXiuLotobetTypeStr = "Không";
    private String tableNameTaiXiuLottobet = "Không";

    private String contentDialog1;
    private String titleDialog1;

}
