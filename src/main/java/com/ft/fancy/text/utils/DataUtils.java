/*
 * Turns a font name and a position index into a one-character string by reading a 26-entry table
 * of character codes chosen by that name, and builds skin objects holding four colors and an index
 * constant from a skin name. getKeyBoardPrimaryCode does the per-index lookup,
 * getKeyCodeByPrimaryCode reads entry 0 of the same table as an int, and getFTSkinByName hands
 * construction to createIFTSkin. Names matched by no case fall back to defaultFont or to the
 * default skin, so neither lookup returns null. The tables are private and static, and the shown
 * code only reads them.
 */
package com.ft.fancy.text.utils;

import com.ft.fancy.text.api.IFTSkin;

import java.util.ArrayList;

public class DataUtils {

	public static ArrayList<IFTSkin> skinDataList = new ArrayList<IFTSkin>();

	/**
	 * Each table holds one code per index 0 to 25 and must keep exactly 26 entries, since
	 * getKeyBoardPrimaryCode reads any index below maxIndexForLetter from whichever table the font
	 * name selects; this one runs from 97 up to 122 in steps of one.
	 */
	private static Integer defaultFont[] = { 97, 98, 99, 100, 101, 102, 103,
			104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116,
			117, 118, 119, 120, 121, 122 };

	/**
	 * Each fontN table replaces defaultFont entry by entry for the name "fontN" (fontTwelven for
	 * "font12"); for example index 0 reads 97 from defaultFont and 945 from fontTwo.
	 */
	private static Integer fontOne[] = { 97, 1074, 99, 100, 101, 1171, 103,
			1085, 953, 106, 312, 108, 1084, 110, 111, 112, 113, 114, 1109,
			1090, 965, 118, 119, 1093, 121, 122 };

	private static Integer fontTwo[] = { 945, 1074, 99, 100, 1108, 1171, 103,
			1085, 237, 106, 107, 108, 1084, 110, 963, 112, 113, 114, 1109, 116,
			117, 118, 119, 1093, 1095, 122 };

	private static Integer fontThree[] = { 1127, 606, 267, 1280, 1108, 1171,
			610, 1211, 305, 106, 1185, 671, 109, 328, 111, 112, 1382, 1103,
			115, 355, 117, 957, 624, 215, 655, 122 };

	private static Integer fontFour[] = { 97, 622, 267, 598, 603, 644, 610,
			614, 616, 669, 1185, 671, 653, 1404, 1413, 1412, 1382, 640, 1359,
			116, 650, 651, 1377, 120, 655, 656 };

	private static Integer fontFive[] = { 593, 1165, 962, 1386, 1213, 402,
			1409, 1392, 237, 1397, 107, 1216, 653, 1394, 1413, 1337, 1382, 638,
			1359, 1333, 1406, 1141, 1377, 215, 1406, 1344 };

	private static Integer fontSix[] = { 97, 98, 99, 598, 1213, 646, 608, 615,
			617, 607, 107, 621, 109, 331, 631, 112, 113, 638, 1609, 116, 371,
			1141, 119, 1203, 655, 657 };

	private static Integer fontSeven[] = { 3588, 3666, 962, 3668, 1108, 65427,
			65262, 1106, 3648, 1503, 1082, 108, 3667, 3616, 3663, 1511, 7907,
			1075, 3619, 116, 3618, 1513, 3628, 1488, 121, 122 };

	private static Integer fontEight[] = { 261, 4330, 262, 598, 603, 644, 608,
			615, 305, 669, 1184, 1651, 109, 331, 417, 8472, 1382, 345, 350,
			359, 371, 1783, 623, 1203, 4327, 657 };

	private static Integer fontNine[] = { 945, 1074, 162, 8706, 1108, 102,
			103, 1085, 953, 669, 1082, 8467, 1084, 1080, 963, 961, 113, 1103,
			1109, 1090, 965, 957, 969, 967, 1091, 122 };

	private static Integer fontTen[] = { 8710, 3666, 962, 8706, 8721, 65247,
			1073, 65403, 8560, 65417, 1082, 65434, 13217, 1080, 9674, 12565,
			113, 1071, 12549, 1196, 12585, 8730, 1096, 967, 12570, 122 };

	private static Integer fontEleven[] = { 1044, 1041, 67, 68, 926, 70, 71,
			72, 73, 74, 1180, 76, 77, 1048, 1060, 80, 81, 1071, 83, 915, 1062,
			86, 1065, 1046, 1059, 90 };

	private static Integer fontTwelven[] = { 955, 66, 8353, 208, 69, 8355, 71,
			1188, 322, 74, 1181, 321, 77, 8358, 216, 80, 81, 82, 36, 358, 85,
			86, 8361, 88, 165, 90 };

	private static Integer fontThirteen[] = { 916, 946, 67, 68, 931, 1170, 71,
			72, 73, 74, 1180, 76, 77, 928, 937, 80, 81, 82, 83, 84, 85, 86,
			936, 88, 978, 90 };

	private static Integer fontFourteen[] = { 9424, 9425, 9426, 9427, 9428,
			9429, 9430, 9431, 9432, 9433, 9434, 9435, 9436, 9437, 9438, 9439,
			9440, 9441, 9442, 9443, 9444, 9445, 9446, 9447, 9448, 9449 };

	private static Integer fontFifteen[] = { 9372, 9373, 9374, 9375, 9376,
			9377, 9378, 9379, 9380, 9381, 9382, 9383, 9384, 9385, 9386, 9387,
			9388, 9389, 9390, 9391, 9392, 9393, 9394, 9395, 9396, 9397 };

	/**
	 * Every code in these tables is below 65536, which the (char) casts in getKeyBoardPrimaryCode
	 * rely on; a larger value would be cut to its low 16 bits and give a different character.
	 */
	private static Integer fontSixteen[] = { 65345, 65346, 65347, 65348, 65349,
			65350, 65351, 65352, 65353, 65354, 65355, 65356, 65357, 65358,
			65359, 65360, 65361, 65362, 65363, 65364, 65365, 65366, 65367,
			65368, 65369, 65370 };

	private static Integer fontSeventeen[] = { 193, 223, 268, 270, 276, 358,
			286, 292, 296, 308, 310, 313, 77, 323, 111, 80, 81, 340, 346, 356,
			218, 86, 372, 1046, 374, 377 };

	/**
	 * Holds one entry, matching the single index from maxIndexForLetter up to maxIndexForOthers.
	 */
	private static Integer otherCodes[] = { 10 };

	/**
	 * Index ranges: 0 to 25 read a font table, 26 reads otherCodes, and every other index is
	 * turned straight into a character.
	 */
	private static int maxIndexForLetter = 26;
	private static int maxIndexForOthers = 27;

	/**
	 * Returns a one-char string for any index; fontName must not be null, because a switch on a
	 * null String throws NullPointerException. For example ("font2", 0, false) reads fontTwo[0] =
	 * 945 and returns the char with code 945.
	 */
	public static String getKeyBoardPrimaryCode(String fontName, int index,
			boolean isUpper) {
		String ret = null;

		if (index >= 0 && index < maxIndexForLetter) {
			Integer tmpCode = null;

			// Cases compare with String.equals, so "Font1" or "font 1" fall to the default branch.
			switch (fontName) {
			case "font1": {
				tmpCode = fontOne[index];

				break;
			}
			case "font2": {
				tmpCode = fontTwo[index];

				break;
			}
			case "font3": {
				tmpCode = fontThree[index];

				break;
			}
			case "font4": {
				tmpCode = fontFour[index];

				break;
			}
			case "font5": {
				tmpCode = fontFive[index];

				break;
			}
			case "font6": {
				tmpCode = fontSix[index];

				break;
			}
			case "font7": {
				tmpCode = fontSeven[index];

				break;
			}
			case "font8": {
				tmpCode = fontEight[index];

				break;
			}
			case "font9": {
				tmpCode = fontNine[index];

				break;
			}
			case "font10": {
				tmpCode = fontTen[index];

				break;
			}
			case "font11": {
				tmpCode = fontEleven[index];

				break;
			}
			case "font12": {
				tmpCode = fontTwelven[index];

				break;
			}
			case "font13": {
				tmpCode = fontThirteen[index];

				break;
			}
			case "font14": {
				tmpCode = fontFourteen[index];

				break;
			}
			case "font15": {
				tmpCode = fontFifteen[index];

				break;
			}
			case "font16": {
				tmpCode = fontSixteen[index];

				break;
			}
			case "font17": {
				tmpCode = fontSeventeen[index];

				break;
			}
			// Example: ("other", 2, true) reads defaultFont[2] = 99, subtracts 32 to get 67 and
			// returns the char with code 67; with isUpper false it returns code 99.
			default: {//default font
				tmpCode = defaultFont[index];

				if (isUpper) {// upper case, default font only.
					tmpCode = tmpCode - 32;
				}

				break;
			}
			}

			if (tmpCode == null)// safe missing unicode
				tmpCode = defaultFont[index];

			// The cast to char keeps one UTF-16 unit, so the result always has length 1.
			ret = tmpCode == null ? null : Character
					.toString((char) tmpCode.intValue());
		} else if (index >= maxIndexForLetter && index < maxIndexForOthers) {
			// Subtracting maxIndexForLetter maps index 26 to otherCodes[0] = 10.
			ret = Character
					.toString((char) otherCodes[(index - maxIndexForLetter)]
							.intValue());
		} else {

			// The index itself becomes the code here, so index 65 returns the char with code 65
			// without touching any table.
			ret = Character.toString((char) index);
		}

		return ret;
	}

	/**
	 * Returns entry 0 of the table chosen as in getKeyBoardPrimaryCode, unboxed to int; it equals
	 * the code of that method's result for index 0 with isUpper false, e.g. 945 for "font2" and 97
	 * for unknown names. fontName must not be null for the same switch reason.
	 */
	public static int getKeyCodeByPrimaryCode(String fontName) {
		Integer tmpCode = null;

		switch (fontName) {
		case "font1": {
			tmpCode = fontOne[0];

			break;
		}
		case "font2": {
			tmpCode = fontTwo[0];

			break;
		}
		case "font3": {
			tmpCode = fontThree[0];

			break;
		}
		case "font4": {
			tmpCode = fontFour[0];

			break;
		}
		case "font5": {
			tmpCode = fontFive[0];

			break;
		}
		case "font6": {
			tmpCode = fontSix[0];

			break;
		}
		case "font7": {
			tmpCode = fontSeven[0];

			break;
		}
		case "font8": {
			tmpCode = fontEight[0];

			break;
		}
		case "font9": {
			tmpCode = fontNine[0];

			break;
		}
		case "font10": {
			tmpCode = fontTen[0];

			break;
		}
		case "font11": {
			tmpCode = fontEleven[0];

			break;
		}
		case "font12": {
			tmpCode = fontTwelven[0];

			break;
		}
		case "font13": {
			tmpCode = fontThirteen[0];

			break;
		}
		case "font14": {
			tmpCode = fontFourteen[0];

			break;
		}
		case "font15": {
			tmpCode = fontFifteen[0];

			break;
		}
		case "font16": {
			tmpCode = fontSixteen[0];

			break;
		}
		case "font17": {
			tmpCode = fontSeventeen[0];

			break;
		}
		default: {// default font
			tmpCode = defaultFont[0];

			break;
		}
		}

		if (tmpCode == null)
			tmpCode = defaultFont[0];

		return tmpCode;
	}

	/**
	 * Each call builds a new IFTSkin, so callers get separate objects and may change them without
	 * affecting later results.
	 */
	public static IFTSkin getFTSkinByName(String skinName) {
		IFTSkin skin = null;

		// Null and "" are handled before the switch, since switching on null would throw
		// NullPointerException.
		if (skinName == null || skinName.equals("")) {
			skin = createIFTSkin(0xff7db3a6, 0xffbad6d0, 0xffdaef59, 0xff8fccbe, FancyTextConstants.FT_SKIN_INDEX_DEFAULT);

			return skin;
		}

		switch (skinName) {
		case "skindefault": {
			skin = createIFTSkin(0xff7db3a6, 0xffbad6d0, 0xffdaef59, 0xff8fccbe, FancyTextConstants.FT_SKIN_INDEX_DEFAULT);

			break;
		}
		case "skinone": {
			skin = createIFTSkin(0xff59466f, 0xffd5cade, 0xffecec75, 0xff9c7ca9, FancyTextConstants.FT_SKIN_INDEX_ONE);

			break;
		}
		case "skintwo": {
			skin = createIFTSkin(0xff52727a, 0xffd6ded3, 0xff8effdc, 0xff799fab, FancyTextConstants.FT_SKIN_INDEX_TWO);

			break;
		}
		case "skinthree": {
			skin = createIFTSkin(0xffdb7188, 0xfff8d9dc, 0xfff8ffce, 0xfff4a5ad, FancyTextConstants.FT_SKIN_INDEX_THREE);

			break;
		}
		case "skinfour": {
			skin = createIFTSkin(0xff454950, 0xffdfe3eb, 0xff95edff, 0xffa0a8b2, FancyTextConstants.FT_SKIN_INDEX_FOUR);

			break;
		}
		case "skinfive": {
			skin = createIFTSkin(0xffffb754, 0xffffecb0, 0xff3a3126, 0xfffddb73, FancyTextConstants.FT_SKIN_INDEX_FIVE);

			break;
		}
		case "skinsix": {
			skin = createIFTSkin(0xff2cb9c3, 0xffdce6e0, 0xffffc1cb, 0xff88d3d1, FancyTextConstants.FT_SKIN_INDEX_SIX);

			break;
		}
		case "skinseven": {
			skin = createIFTSkin(0xff3b8250, 0xffc3e3b8, 0xffdaef59, 0xff77b185, FancyTextConstants.FT_SKIN_INDEX_SEVEN);

			break;
		}
		// Unmatched names, e.g. "skinnine" or "SkinOne", leave skin null and get the default
		// colors and FT_SKIN_INDEX_DEFAULT below.
		default:
			break;
		}

		if (skin == null) {
			skin = createIFTSkin(0xff7db3a6, 0xffbad6d0, 0xffdaef59, 0xff8fccbe, FancyTextConstants.FT_SKIN_INDEX_DEFAULT);
		}

		return skin;
	}

	/**
	 * Arguments are the four colors followed by the index constant; each goes to the matching
	 * setter on a fresh IFTSkin.
	 */
	private static IFTSkin createIFTSkin(int colorOne, int colorTwo,
			int colorThree, int colorFour, int index) {
		IFTSkin skin = new IFTSkin();

		skin.setIndex(index);
		skin.setColorOne(colorOne);
		skin.setColorTwo(colorTwo);
		skin.setColorThree(colorThree);
		skin.setColorFour(colorFour);

		return skin;
	}
}
