// Stand-in for com.loper7.date_time_picker (CardDatePickerDialog); a plain stand-in, not the
// library: an AlertDialog holding android.widget.DatePicker (and a TimePicker when hours or
// minutes are asked for).
package com.loper7.date_time_picker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Date picker dialog. The confirm button hands the chosen moment, in epoch milliseconds, to the
 * setOnChoose callback; fields that are not displayed keep the value of the starting moment (now,
 * or the minimum time when that is later).
 */
public class CardDatePickerDialog extends AlertDialog {

    /** Display types passed to Builder.setDisplayType. */
    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int DAY = 2;
    public static final int HOUR = 3;
    public static final int MIN = 4;

    private final Builder builder;
    private final DatePicker datePicker;
    private TimePicker timePicker;
    private final Calendar calendar = Calendar.getInstance();

    private CardDatePickerDialog(final Builder builder) {
        super(builder.context);
        this.builder = builder;
        if (builder.minTime > calendar.getTimeInMillis()) {
            calendar.setTimeInMillis(builder.minTime);
        }
        if (builder.title != null) {
            setTitle(builder.title);
        }
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(builder.context);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        if (builder.minTime > 0) {
            datePicker.setMinDate(builder.minTime);
        }
        content.addView(datePicker);
        // The display types only decide whether a 24-hour time picker is added; this stub always
        // shows year, month and day, whereas the library shows only the fields passed to
        // setDisplayType.
        if (builder.shows(HOUR) || builder.shows(MIN)) {
            timePicker = new TimePicker(builder.context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            content.addView(timePicker);
        }
        if (builder.backNow) {
            Button now = new Button(builder.context);
            now.setText("回到今天");
            now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar today = Calendar.getInstance();
                    datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                            today.get(Calendar.DAY_OF_MONTH));
                }
            });
            content.addView(now);
        }
        setView(content);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        setButton(BUTTON_POSITIVE, builder.chooseText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (builder.onChoose != null) {
                    builder.onChoose.invoke(chosenMillis());
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Button confirm = getButton(BUTTON_POSITIVE);
        if (confirm != null) {
            confirm.setTextColor(builder.themeColor);
        }
    }

    /** The picked date (and time, when shown) on top of the starting moment, in epoch millis. */
    private long chosenMillis() {
        Calendar chosen = (Calendar) calendar.clone();
        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            chosen.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            chosen.set(Calendar.MINUTE, timePicker.getMinute());
        }
        return Math.max(chosen.getTimeInMillis(), builder.minTime);
    }

    /**
     * Collects the dialog settings; build() makes the dialog.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private boolean backNow = true;
        private int[] displayTypes = {YEAR, MONTH, DAY, HOUR, MIN};
        private int themeColor = Color.parseColor("#0099FF");
        private long minTime;
        private String chooseText = "确定";
        private Function1<? super Long, Unit> onChoose;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Whether a "back to today" button is shown. */
        public Builder showBackNow(boolean show) {
            this.backNow = show;
            return this;
        }

        public Builder setDisplayType(int... types) {
            this.displayTypes = types;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        /** Earliest selectable moment, in epoch millis. */
        public Builder setMinTime(long millis) {
            this.minTime = millis;
            return this;
        }

        public Builder setOnChoose(String text, Function1<? super Long, Unit> listener) {
            if (text != null) {
                this.chooseText = text;
            }
            this.onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }

        private boolean shows(int type) {
            for (int t : displayTypes) {
                if (t == type) {
                    return true;
                }
            }
            return false;
        }
    }
}
