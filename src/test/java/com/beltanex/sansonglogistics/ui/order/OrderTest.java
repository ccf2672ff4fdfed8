package com.beltanex.sansonglogistics.ui.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Helpers of the order tests: popups over the screen, list rows, the picture picker's result. */
public abstract class OrderTest extends AppTest {

    /** The first view under root showing exactly this text, or null. */
    protected static TextView text(View root, String text) {
        // isShown skips views that are hidden or under a hidden parent, so page text behind a
        // popup is not matched. The search is depth-first in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of a TextView in an activity, a dialog or a row. */
    protected static String text(Object root, int id) {
        // Anything that is not an Activity or Dialog is cast to View. A missing id or a
        // non-TextView throws.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof android.app.Dialog ? ((android.app.Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    protected boolean shows(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the view showing this text, or the row holding it. */
    protected void tapText(View root, String text) {
        View view = text(root, text);
        if (view == null) throw new AssertionError("no view showing " + text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle(50);
    }

    /** Confirms the XPopup confirm dialog showing this message. */
    protected void confirm(Activity activity, String message) {
        if (!shows(activity, message)) throw new AssertionError("no confirm " + message);
        // The first shown "确定" in the decor view is tapped.
        tapText(activity.getWindow().getDecorView(), "确定");
    }

    /** Waits for this many picture uploads in all. */
    protected void uploaded(int count) {
        // Counts every upload call so far, so count is a running total across the test.
        waitFor(count + " uploads", () -> server.calls().stream().filter(c -> c.path.equals("/api/upload/index")).count() == count);
        settle(200);
    }

    /** The row at this position, scrolled into view. */
    protected View row(RecyclerView list, int position) {
        // An off-screen row has no view holder until scrolled to. The call throws if the row is
        // still unbound after 50 ms.
        list.scrollToPosition(position);
        settle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A picture file in the app's cache. */
    protected File picture(String name) throws IOException {
        File file = new File(app.getCacheDir(), name + ".png");
        // An 8x8 solid image is a small, valid PNG. The quality of 100 has no effect because PNG
        // is lossless.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps a picture grid's add tile (no gallery here) and hands the picker's callback these files. */
    protected void pick(RecyclerView grid, File... files) throws Exception {
        // The add tile is the grid's last item.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File f : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(f.getPath());
            media.setRealPath(f.getPath());
            picked.add(media);
        }
        // No gallery opens, so the picker's listener is called directly. Path and real path both
        // point at the file.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }
}
