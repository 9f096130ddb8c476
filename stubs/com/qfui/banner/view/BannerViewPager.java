// Stand-in for the maker's banner library (com.qfui.banner): pages of one layout, filled by a binder, turning by themselves while the screen is started.
package com.qfui.banner.view;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qfui.banner.indicator.NormalIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends ViewPager {
    private static final long INTERVAL = 3000;

    public interface Binder<T> {
        void bind(View holder, T data, int position);
    }

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows one page per item; the loop stops when the lifecycle stops and starts again when it starts. */
    public <T> BannerViewPager bindData(Lifecycle lifecycle, List<T> items, final int layoutRes, final Binder<T> binder) {
        final List<T> data = items == null ? new ArrayList<T>() : items;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
                binder.bind(view, data.get(position), position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (lifecycle != null) {
            lifecycle.addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_START) {
                        startLoop();
                    } else if (event == Lifecycle.Event.ON_STOP) {
                        stopLoop();
                    }
                }
            });
        }
        return this;
    }

    public BannerViewPager setIndicator(final NormalIndicator indicator) {
        if (getAdapter() != null) {
            indicator.setCount(getAdapter().getCount());
        }
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }
        });
        return this;
    }

    public void startLoop() {
        stopLoop();
        postDelayed(turn, INTERVAL);
    }

    public void stopLoop() {
        removeCallbacks(turn);
    }
}
