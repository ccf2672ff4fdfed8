package com.beltanex.sansonglogistics.view.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.SlideshowBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Banner pages: one picture per item, loaded with Glide into the iv_img view of layout_banner
 * (layout_banner_two for type 1). With more than one item the pages loop: the count is very large
 * and position p shows item p % size, the index also given to {@link IOnItemClick}.
 */
public class ViewPagerAdapter extends PagerAdapter {

    /** Receives taps on a banner page with the item's index in the list. */
    public interface IOnItemClick {
        void onItemClick(int position);
    }

    private final List<SlideshowBean> list;
    private final Context context;
    private final int layoutId;
    private final boolean wholePicture;
    private IOnItemClick onItemClick;

    public ViewPagerAdapter(List<SlideshowBean> list, Context context) {
        this(list, context, R.layout.layout_banner, false);
    }

    /**
     * @param type 1 shows the pages with layout_banner_two, any other value with layout_banner
     */
    public ViewPagerAdapter(List<SlideshowBean> list, Context context, int type) {
        this(list, context, type == 1 ? R.layout.layout_banner_two : R.layout.layout_banner, false);
    }

    /**
     * @param wholePicture true fits each whole picture in the page (photos), false crops it to
     *                     fill the page (ads)
     */
    public ViewPagerAdapter(List<SlideshowBean> list, Context context, boolean wholePicture) {
        this(list, context, R.layout.layout_banner, wholePicture);
    }

    private ViewPagerAdapter(List<SlideshowBean> list, Context context, int layoutId, boolean wholePicture) {
        this.list = list;
        this.context = context;
        this.layoutId = layoutId;
        this.wholePicture = wholePicture;
    }

    public void setIOnItemClick(IOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        // With two or more items the count is Integer.MAX_VALUE, so swiping never reaches an end.
        // One item gives a single page that does not loop, and an empty list gives no pages.
        return list.size() > 1 ? Integer.MAX_VALUE : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is its own view, so a page matches only by identity, and
        // destroyItem removes that same view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Maps the page onto the list, e.g. with 3 items position 7 shows item 1. It is kept final
        // so a tap reports the list index, not the page position. It is never reached with an
        // empty list, since the count is then 0.
        final int index = position % list.size();
        // Not attached here: the view is added to the container below and returned as the page
        // key.
        View view = LayoutInflater.from(context).inflate(layoutId, container, false);
        ImageView imageView = view.findViewById(R.id.iv_img);
        imageView.setScaleType(wholePicture ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(list.get(index).getImg()).into(imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be set after the pages are built, or never, so it is looked up
                // at tap time.
                if (onItemClick != null) {
                    onItemClick.onItemClick(index);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
