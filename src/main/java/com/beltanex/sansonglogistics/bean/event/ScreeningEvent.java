package com.beltanex.sansonglogistics.bean.event;

/**
 * EventBus event with the upstream-waybill filter: either a search key, or a line id and a date
 * range. Values not given stay null.
 */
public class ScreeningEvent {

    private String search;
    private String lineId;
    private String start;
    private String end;

    /**
     * A keyword search.
     */
    public ScreeningEvent(String search) {
        this.search = search;
    }

    /**
     * A line and date filter; a null line means any line.
     */
    public ScreeningEvent(String lineId, String start, String end) {
        this.lineId = lineId;
        this.start = start;
        this.end = end;
    }

    public String getSearch() {
        return search;
    }

    public String getLineId() {
        return lineId;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
