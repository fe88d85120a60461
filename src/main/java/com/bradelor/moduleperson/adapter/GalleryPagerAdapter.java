/*
 * Supplies the gallery's ViewPager pages, each an ImageView into which Glide loads the file at
 * that position. The page object is the view itself: it is added in instantiateItem and removed in
 * destroyItem. Callers edit the list from getData and then call notifyDataSetChanged, and the
 * pager rebuilds every page from the current list.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's pages: one photo, or a video's first frame, per page, fitted to the screen. A tap
 * on a page is reported as a single tap. Pages are rebuilt on every change, so a removal shows.
 */
public class GalleryPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private List<LocalResourceInfo> mData = new ArrayList<>();
    private GestureListener mGestureListener;

    public GalleryPagerAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<LocalResourceInfo> data) {
        // Keeps the caller's list itself rather than a copy; null becomes an empty list, so
        // getCount never runs on null.
        mData = data != null ? data : new ArrayList<LocalResourceInfo>();
        notifyDataSetChanged();
    }

    /** The live list: removing from it and calling notifyDataSetChanged removes the page. */
    public List<LocalResourceInfo> getData() {
        return mData;
    }

    public void setGestureListener(GestureListener listener) {
        mGestureListener = listener;
    }

    /** The file name of the item at position (its path's last part). */
    public String getFileName(int position) {
        // For example, a path ending in "/photo/a.jpg" gives "a.jpg"; a position outside the list
        // throws.
        return new File(mData.get(position).getFilePath()).getName();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the ImageView it adds, so the key and the page are
        // one object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mContext).load(new File(mData.get(position).getFilePath())).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGestureListener != null) {
                    mGestureListener.onSingleTap();
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Without POSITION_NONE the pager would keep existing pages at their old positions, and a
        // deleted photo would stay on screen.
        return POSITION_NONE;
    }

    public interface GestureListener {
        void onSingleTap();
    }
}
