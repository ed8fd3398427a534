/*
 * Immutable value: every field is set once in the constructor and read back through the getters.
 * No time or colour string is parsed or checked here.
 */
package app.ads;

/**
 * One choghadiya of day_information_2025.json: name, "hh:mm a" start and end, vera (shown as
 * detail), "#RRGGBB" colour and kaal (a non-empty kaal shows the badge).
 */
public class EventItem {
    private final String name, startTime, endTime, detail, color, badge;

    /**
     * Some arguments are stored under other names: vera becomes the detail and kaal the badge, so
     * getDetail and getBadge return them.
     */
    public EventItem(int type, String name, String startTime, String endTime, String vera, String color, String kaal) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.detail = vera;
        this.color = color;
        this.badge = kaal;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDetail() {
        return detail;
    }

    public String getColor() {
        return color;
    }

    public String getBadge() {
        return badge;
    }
}
