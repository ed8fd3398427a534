/*
 * Sixteen public strings, one per datum, all null until set; there is no logic.
 */
package app.ads;

/**
 * One day of day_information_2025.json (its panchang).
 */
public class SummaryItem {
    public String date, detail, fullDate, fullDay, suryoday, suryast, chandroday, chandrast, vikramSavant,
            monthName, tithi, nakshtra, paksh, yog, chandraashiImg, chandraashiLetter;
}
