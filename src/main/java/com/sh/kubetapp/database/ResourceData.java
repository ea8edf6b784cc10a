/*
 * Supplies two in-memory catalogues of preset percentage splits, built from literal values on each
 * call with no database or file access. One static method assembles TaiXiu entries, each holding a
 * pair of percentages that add up to 100. The other assembles ChanLe entries, each holding two
 * parallel per-spin percentage lists plus counts of how many spins favour each side. Neither
 * method keeps state, so calls can come in any order, and each call returns a new ArrayList that
 * the caller owns. Codes and names repeat across entries, so position in the list is what tells
 * many entries apart.
 */
package com.sh.kubetapp.database;

import com.sh.kubetapp.model.ChanLe;
import com.sh.kubetapp.model.TaiXiu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no fields and only static factory methods, so it is used without creating an instance. The
 * two methods share nothing and do not call each other.
 */
public class ResourceData {
    /**
     * Builds 56 TaiXiu entries in source order. In each one tiLeTai plus tiLeXiu equals 100 (for
     * example 76 and 24 on the fourth entry), and both values stay within 0 to 100. The list and
     * its entries are created anew per call, so adding, removing or reordering items in the
     * returned list does not affect later calls.
     */
    public static List<TaiXiu> buildAllListTaiXiu() {
        List<TaiXiu> data = new ArrayList<>();
        // This first entry is the only even split. A later entry with the same code B55 holds 60
        // and 40, so the code alone does not fix the numbers.
        data.add(TaiXiu.builder().code("B55").name("50-50").tiLeTai(50).tiLeXiu(50).build());
        data.add(TaiXiu.builder().code("T73").name("70-30").tiLeTai(70).tiLeXiu(30).build());
        // Code S91 and name 90-10 recur on most entries below, while the percentages differ from
        // entry to entry. A lookup by code or name would therefore match many entries; index in
        // the list is what separates them, and reordering these lines changes which values sit at
        // each index.
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(18).tiLeXiu(82).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(76).tiLeXiu(24).build());
        data.add(TaiXiu.builder().code("S73").name("70-50").tiLeTai(70).tiLeXiu(30).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(12).tiLeXiu(88).build());
        data.add(TaiXiu.builder().code("T91").name("90-10").tiLeTai(90).tiLeXiu(10).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(78).tiLeXiu(22).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(10).tiLeXiu(90).build());
        data.add(TaiXiu.builder().code("T91").name("90-10").tiLeTai(90).tiLeXiu(10).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(69).tiLeXiu(31).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(28).tiLeXiu(72).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(83).tiLeXiu(17).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(35).tiLeXiu(65).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(88).tiLeXiu(12).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(72).tiLeXiu(28).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(13).tiLeXiu(87).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(77).tiLeXiu(23).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(15).tiLeXiu(85).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(93).tiLeXiu(7).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(22).tiLeXiu(78).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(36).tiLeXiu(64).build());
        data.add(TaiXiu.builder().code("T73").name("70-30").tiLeTai(70).tiLeXiu(30).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(40).tiLeXiu(60).build());
        data.add(TaiXiu.builder().code("B55").name("50-50").tiLeTai(60).tiLeXiu(40).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(32).tiLeXiu(68).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(72).tiLeXiu(28).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(63).tiLeXiu(37).build());
        data.add(TaiXiu.builder().code("S73").name("70-50").tiLeTai(30).tiLeXiu(70).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(80).tiLeXiu(20).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(27).tiLeXiu(73).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(65).tiLeXiu(35).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(16).tiLeXiu(84).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(85).tiLeXiu(15).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(99).tiLeXiu(1).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(19).tiLeXiu(81).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(92).tiLeXiu(8).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(33).tiLeXiu(67).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(90).tiLeXiu(10).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(9).tiLeXiu(91).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(81).tiLeXiu(19).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(20).tiLeXiu(80).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(62).tiLeXiu(38).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(2).tiLeXiu(98).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(66).tiLeXiu(34).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(95).tiLeXiu(5).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(31).tiLeXiu(69).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(91).tiLeXiu(9).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(1).tiLeXiu(99).build());
        // This is the single entry where one side reaches 0, with tiLeTai at 100 and tiLeXiu at 0;
        // the entry just above holds the near-opposite 1 and 99.
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(100).tiLeXiu(0).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(4).tiLeXiu(96).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(29).tiLeXiu(71).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(74).tiLeXiu(26).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(5).tiLeXiu(95).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(89).tiLeXiu(11).build());
        data.add(TaiXiu.builder().code("S91").name("90-10").tiLeTai(11).tiLeXiu(89).build());
        // Entries come back in the order they were added, with no sorting or de-duplication.
        return data;
    }

    /**
     * Builds 32 ChanLe entries: the first 16 have codes starting with C and the last 16 have codes
     * starting with L. For each entry, soLanQuayChan plus soLanQuayLe equals tongSoLanQuay, and
     * both lists hold tongSoLanQuay values. At each index the listTileChan and listTiLeLe values
     * add up to 100. soLanQuayChan counts the indexes where the listTileChan value is above 50,
     * and soLanQuayLe counts the rest, since no pair is tied at 50.
     */
    public static List<ChanLe> buildAllListChanLe() {
        List<ChanLe> data = new ArrayList<>();
        // Worked example: lists 76,20 and 24,80 give pairs 76/24 and 20/80. One index favours
        // listTileChan and one favours listTiLeLe, matching soLanQuayChan 1, soLanQuayLe 1 and
        // tongSoLanQuay 2. Each list comes from Arrays.asList, which allows set but throws
        // UnsupportedOperationException on add or remove.
        data.add(ChanLe.builder()
                .name("1-1").code("C11").soLanQuayChan(1).soLanQuayLe(1).tongSoLanQuay(2)
                .listTileChan(Arrays.asList(76, 20)).listTiLeLe(Arrays.asList(24,80)).build());

        data.add(ChanLe.builder()
                .name("1-1").code("C11").soLanQuayChan(1).soLanQuayLe(1).tongSoLanQuay(2)
                .listTileChan(Arrays.asList(84, 11)).listTiLeLe(Arrays.asList(16,89)).build());

        // The name digits give run lengths in list order. Here 2-1 means the first two indexes
        // favour listTileChan (70 and 80) and the last favours listTiLeLe (75 against 25).
        data.add(ChanLe.builder()
                .name("2-1").code("C21").soLanQuayChan(2).soLanQuayLe(1).tongSoLanQuay(3)
                .listTileChan(Arrays.asList(70, 80, 25)).listTiLeLe(Arrays.asList(30,20,75)).build());

        data.add(ChanLe.builder()
                .name("3-1").code("C31").soLanQuayChan(3).soLanQuayLe(1).tongSoLanQuay(4)
                .listTileChan(Arrays.asList(70, 81,85, 25)).listTiLeLe(Arrays.asList(30,19,15,75)).build());

        data.add(ChanLe.builder()
                .name("2-2").code("C22").soLanQuayChan(2).soLanQuayLe(2).tongSoLanQuay(4)
                .listTileChan(Arrays.asList(65, 75,15, 20)).listTiLeLe(Arrays.asList(35,25,85,80)).build());

        data.add(ChanLe.builder()
                .name("1-1").code("C11").soLanQuayChan(1).soLanQuayLe(1).tongSoLanQuay(2)
                .listTileChan(Arrays.asList(78, 16)).listTiLeLe(Arrays.asList(22,84)).build());

        data.add(ChanLe.builder()
                .name("3-2").code("C32").soLanQuayChan(3).soLanQuayLe(2).tongSoLanQuay(5)
                .listTileChan(Arrays.asList(80,85, 77, 30, 19)).listTiLeLe(Arrays.asList(20,15,23,70,81)).build());

        data.add(ChanLe.builder()
                .name("3-3").code("C33").soLanQuayChan(3).soLanQuayLe(3).tongSoLanQuay(6)
                .listTileChan(Arrays.asList(65,75,83, 15,20, 12)).listTiLeLe(Arrays.asList(35,25,17,85,80,88)).build());

        data.add(ChanLe.builder()
                .name("1-1").code("C11").soLanQuayChan(1).soLanQuayLe(1).tongSoLanQuay(2)
                .listTileChan(Arrays.asList(78, 17)).listTiLeLe(Arrays.asList(22,83)).build());

        data.add(ChanLe.builder()
                .name("1-1").code("C11").soLanQuayChan(1).soLanQuayLe(1).tongSoLanQuay(2)
                .listTileChan(Arrays.asList(79, 14)).listTiLeLe(Arrays.asList(21,86)).build());

        data.add(ChanLe.builder()
                .name("4-3").code("C43").soLanQuayChan(4).soLanQuayLe(3).tongSoLanQuay(7)
                .listTileChan(Arrays.asList(75, 65, 81,73, 15, 20, 28 )).listTiLeLe(Arrays.asList(25,35,19,27,85,80,72)).build());

        // The name 3-2-3 gives three runs, yet soLanQuayChan is 6 because the first and third runs
        // both favour listTileChan. Both 87,75,85 and 84,70,80 are above 50, while the middle 24
        // and 20 are not, which gives 6 + 2 = 8 spins.
        data.add(ChanLe.builder()
                .name("3-2-3").code("C323").soLanQuayChan(6).soLanQuayLe(2).tongSoLanQuay(8)
                .listTileChan(Arrays.asList(87, 75, 85,24, 20, 84, 70,80 )).listTiLeLe(Arrays.asList(13,25,15,76,80,16,30,20)).build());

        // 3-2-2 follows the same counting: 75,80,90 and 85,65 favour listTileChan (5 spins), and
        // 15,40 favour listTiLeLe (2 spins).
        data.add(ChanLe.builder()
                .name("3-2-2").code("C322").soLanQuayChan(5).soLanQuayLe(2).tongSoLanQuay(7)
                .listTileChan(Arrays.asList(75, 80, 90,15, 40, 85,65)).listTiLeLe(Arrays.asList(25,20,10,85,60,15,35)).build());

        // Indexes 0 to 2 and index 5 favour listTileChan, giving 4, and indexes 3 and 4 favour
        // listTiLeLe, giving 2, for a total of 6.
        data.add(ChanLe.builder()
                .name("3-2-1").code("C321").soLanQuayChan(4).soLanQuayLe(2).tongSoLanQuay(6)
                .listTileChan(Arrays.asList(70, 85, 89,20, 17, 76)).listTiLeLe(Arrays.asList(30,15,11,80,83,24)).build());


        data.add(ChanLe.builder()
                .name("1-1").code("C11").soLanQuayChan(1).soLanQuayLe(1).tongSoLanQuay(2)
                .listTileChan(Arrays.asList(78, 18)).listTiLeLe(Arrays.asList(22,82)).build());

        data.add(ChanLe.builder()
                .name("1-1").code("C11").soLanQuayChan(1).soLanQuayLe(1).tongSoLanQuay(2)
                .listTileChan(Arrays.asList(65, 32)).listTiLeLe(Arrays.asList(35,68)).build());

        // From here on the entries mirror the C block. Every L code starts with a run where
        // listTiLeLe is above 50, here 90 against 10. The builder chains name the le fields first,
        // but the values land in the same fields as in the C block.
        data.add(ChanLe.builder()
                .name("1-1").code("L11").soLanQuayLe(1).soLanQuayChan(1).tongSoLanQuay(2)
                .listTiLeLe(Arrays.asList(90, 15)).listTileChan(Arrays.asList(10,85)).build());

        data.add(ChanLe.builder()
                .name("1-1").code("L11").soLanQuayLe(1).soLanQuayChan(1).tongSoLanQuay(2)
                .listTiLeLe(Arrays.asList(76, 18)).listTileChan(Arrays.asList(24,82)).build());

        data.add(ChanLe.builder()
                .name("2-1").code("L21").soLanQuayLe(2).soLanQuayChan(1).tongSoLanQuay(3)
                .listTiLeLe(Arrays.asList(80, 83, 15)).listTileChan(Arrays.asList(20,17,85)).build());

        data.add(ChanLe.builder()
                .name("3-1").code("L31").soLanQuayLe(3).soLanQuayChan(1).tongSoLanQuay(4)
                .listTiLeLe(Arrays.asList(60, 79,85, 25)).listTileChan(Arrays.asList(40,21,15, 75)).build());

        data.add(ChanLe.builder()
                .name("2-2").code("L22").soLanQuayLe(2).soLanQuayChan(2).tongSoLanQuay(4)
                .listTiLeLe(Arrays.asList(85,75,35, 19)).listTileChan(Arrays.asList(15,25,65, 81)).build());

        data.add(ChanLe.builder()
                .name("1-1").code("L11").soLanQuayLe(1).soLanQuayChan(1).tongSoLanQuay(2)
                .listTiLeLe(Arrays.asList(73, 13)).listTileChan(Arrays.asList(27,87)).build());

        data.add(ChanLe.builder()
                .name("1-1").code("L11").soLanQuayLe(1).soLanQuayChan(1).tongSoLanQuay(2)
                .listTiLeLe(Arrays.asList(68, 10)).listTileChan(Arrays.asList(32,90)).build());

        // 86,75,82 in listTiLeLe are above 50 and 20,17 are not, giving soLanQuayLe 3 and
        // soLanQuayChan 2 over 5 spins.
        data.add(ChanLe.builder()
                .name("3-2").code("L32").soLanQuayLe(3).soLanQuayChan(2).tongSoLanQuay(5)
                .listTiLeLe(Arrays.asList(86,75, 82, 20, 17)).listTileChan(Arrays.asList(14,25,18, 80,83)).build());

        data.add(ChanLe.builder()
                .name("3-3").code("L33").soLanQuayLe(3).soLanQuayChan(3).tongSoLanQuay(6)
                .listTiLeLe(Arrays.asList(65,70,90, 25,20, 15)).listTileChan(Arrays.asList(35,30,10, 75,80,85)).build());

        data.add(ChanLe.builder()
                .name("4-3").code("L43").soLanQuayLe(4).soLanQuayChan(3).tongSoLanQuay(7)
                .listTiLeLe(Arrays.asList(85,65, 80, 72, 15, 23, 25 )).listTileChan(Arrays.asList(15,35,20, 28,85,77,75)).build());


        // In listTiLeLe, 69,75,80 and 86,70,60 are above 50, giving soLanQuayLe 6, while the
        // middle 15 and 20 give soLanQuayChan 2.
        data.add(ChanLe.builder()
                .name("3-2-3").code("L323").soLanQuayLe(6).soLanQuayChan(2).tongSoLanQuay(8)
                .listTiLeLe(Arrays.asList(69, 75, 80, 15, 20, 86, 70,60 )).listTileChan(Arrays.asList(31,25,20,85,80,14,30,40)).build());

        data.add(ChanLe.builder()
                .name("3-2-2").code("L322").soLanQuayLe(5).soLanQuayChan(2).tongSoLanQuay(7)
                .listTiLeLe(Arrays.asList(70, 65, 90, 15, 30, 80,75)).listTileChan(Arrays.asList(30,35,10, 85,70,20,25)).build());

        // The pairs 77/23 and 4/96 contain the lowest and highest single values in the ChanLe
        // data: 4 in listTiLeLe and 96 in listTileChan.
        data.add(ChanLe.builder()
                .name("1-1").code("L11").soLanQuayLe(1).soLanQuayChan(1).tongSoLanQuay(2)
                .listTiLeLe(Arrays.asList(77, 4)).listTileChan(Arrays.asList(23, 96)).build());

        data.add(ChanLe.builder()
                .name("3-2-1").code("L321").soLanQuayLe(4).soLanQuayChan(2).tongSoLanQuay(6)
                .listTiLeLe(Arrays.asList(84, 85, 75, 13, 21, 65)).listTileChan(Arrays.asList(16,15,25, 87,79,35)).build());

        data.add(ChanLe.builder()
                .name("1-1").code("L11").soLanQuayLe(1).soLanQuayChan(1).tongSoLanQuay(2)
                .listTiLeLe(Arrays.asList(78, 17)).listTileChan(Arrays.asList(22,83)).build());

        data.add(ChanLe.builder()
                .name("1-1").code("L11").soLanQuayLe(1).soLanQuayChan(1).tongSoLanQuay(2)
                .listTiLeLe(Arrays.asList(87, 11)).listTileChan(Arrays.asList(13,89)).build());

        // Returns the entries in the order added, C block first and then L block, so any index
        // into the list depends on that order.
        return data;
    }
}
