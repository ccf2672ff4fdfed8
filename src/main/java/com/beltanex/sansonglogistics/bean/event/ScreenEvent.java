package com.beltanex.sansonglogistics.bean.event;

/**
 * The order filter chosen in the screen dialog: a date range, a line id, an order kind label (e.g.
 * "极速", "预约单") and a status value. Empty values mean no filter.
 */
public class ScreenEvent {

    private final String start;
    private final String end;
    private final String lineId;
    private final String type;
    private final String status;

    public ScreenEvent(String start, String end, String lineId, String type, String status) {
        this.start = start;
        this.end = end;
        this.lineId = lineId;
        this.type = type;
        this.status = status;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getLineId() {
        return lineId;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
