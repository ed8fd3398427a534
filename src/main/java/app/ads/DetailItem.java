/*
 * Plain holder of five public strings, with no parsing or checks of its own.
 */
package app.ads;

/**
 * One holiday of holidayList.json: "date", "day", "s_detail", "f_detail", "image".
 */
public class DetailItem {
    public String date, day, sDetail, fDetail, image;
}
