/*
 * Immutable pair of strings: both are set once in the constructor and only read back through the
 * getters.
 */
package app.ads;

/**
 * One cell of the home screen's week strip: Gujarati weekday label and day-of-month number.
 */
public class DayItem {
    private final String label, number;

    public DayItem(String label, String number) {
        this.label = label;
        this.number = number;
    }

    public String getLabel() {
        return label;
    }

    public String getNumber() {
        return number;
    }
}
