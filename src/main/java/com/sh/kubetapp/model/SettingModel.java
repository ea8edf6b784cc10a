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
    @Builder.Default
    private String statusKuCasino = "On";
    /**
     * Each section keeps a numeric type beside its display string, and nothing in this class keeps
     * the two in step, so callers must set both.
     */
    @Builder.Default
    private int xocDiaKuCasinoType = 0;
    @Builder.Default
    private String xocDiaKuCasinoTypeStr = "Không";
    @Builder.Default
    private String tableNameXocDiaKuCasino = "Không";

    // 3D Game
    @Builder.Default
    private String status3DGame = "On";
    @Builder.Default
    private int xocDia3DType = 0;
    @Builder.Default
    private String xocDia3DTypeStr = "Không";
    @Builder.Default
    private String tableNameXocDia3D = "Không";

    // Baccarat
    @Builder.Default
    private String statusBaccarat = "On";
    @Builder.Default
    private int baccaratType = 0;
    @Builder.Default
    private String baccaratTypeStr = "Không";
    @Builder.Default
    private String tableNameBaccarat = "Không";

    // Lottobet
    @Builder.Default
    private String statusLottobet = "On";
    @Builder.Default
    private int taiXiuLotobetType = 0;
    @Builder.Default
    private String taiXiuLotobetTypeStr = "Không";
    @Builder.Default
    private String tableNameTaiXiuLottobet = "Không";

    private String contentDialog1;
    private String titleDialog1;

}
