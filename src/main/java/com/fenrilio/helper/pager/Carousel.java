package com.fenrilio.helper.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager with a row of indicator dots at the bottom. setItemList builds the pages
 * (see CarouselChild and CarouselGroup); a tapped page or cell reports its item to the
 * OnCarouselItemListener. When isPlay() is true the pages advance every few seconds while the
 * view is attached.
 */
public abstract class Carousel<T> extends FrameLayout {

    private static final long PLAY_DELAY = 3000;

    private ViewPager viewPager;

    private LinearLayout indicatorLayout;

    private List<View> pages = new ArrayList<>();

    private OnCarouselItemListener<T> onCarouselItemListener;

    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, PLAY_DELAY);
        }
    };

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorLayout(indicatorLayout),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Replaces the pages and dots with those for list.
     */
    public void setItemList(List<T> list) {
        pages = createPages(list);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicatorLayout.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            dot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            indicatorLayout.addView(indicator(dot));
        }
        selectIndicator(0);
    }

    public void setOnCarouselItemListener(OnCarouselItemListener<T> onCarouselItemListener) {
        this.onCarouselItemListener = onCarouselItemListener;
    }

    /**
     * One view per page for list.
     */
    abstract List<View> createPages(List<T> list);

    /**
     * Reports a tapped item to the listener, if any.
     */
    void onItemClick(T t) {
        if (onCarouselItemListener == null) {
            return;
        }
        try {
            onCarouselItemListener.onCarouselItemClick(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setBackgroundResource(i == position ? indicatorOn() : indicatorOff());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isPlay()) {
            postDelayed(play, PLAY_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(play);
        super.onDetachedFromWindow();
    }

    /**
     * true makes the pages advance by themselves.
     */
    protected abstract boolean isPlay();

    /**
     * Sets up the dot row and returns the view to place at the bottom.
     */
    protected abstract View indicatorLayout(LinearLayout linearLayout);

    /**
     * Sets up one dot (it has LinearLayout.LayoutParams) and returns it.
     */
    protected abstract View indicator(View view);

    /**
     * Drawable of a dot whose page is not shown.
     */
    protected abstract int indicatorOff();

    /**
     * Drawable of the dot of the page shown.
     */
    protected abstract int indicatorOn();

    public interface OnCarouselItemListener<T> {
        void onCarouselItemClick(T t) throws Exception;
    }
}
