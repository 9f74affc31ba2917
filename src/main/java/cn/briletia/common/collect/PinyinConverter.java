package cn.briletia.common.collect;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to lowercase toneless pinyin, e.g. "北京" gives full "beijing" and first "bj".
 * Other characters are kept; a character with several readings takes the first.
 */
public final class PinyinConverter {

    /**
     * text must not be null; an empty text gives two empty strings. WITH_V writes the letter ü as
     * v, e.g. "lv".
     */
    public static PersonName toPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder full = new StringBuilder();
        StringBuilder first = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // not raised for this format
            }
            // A character with no reading, such as a Latin letter or digit, is copied unchanged
            // into both results.
            if (readings == null || readings.length == 0) {
                full.append(c);
                first.append(c);
            } else {
                full.append(readings[0]);
                // Only the first letter of the first reading goes into the initials.
                first.append(readings[0].charAt(0));
            }
        }
        return new PersonName(full.toString(), first.toString());
    }
}
