/*
 * Supplies pager pages from an array of drawable resource ids, one page per entry, each inflated
 * from item_welcome_intro with its image set to that id. The inflated view is itself the page key:
 * instantiateItem returns it, isViewFromObject compares by identity, and destroyItem removes that
 * same view from the container.
 */
package com.norretix.masterpainter.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.norretix.masterpainter.R;

import timber.log.Timber;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private int[] imagesList;

    /**
     * data must hold at least one entry, because the constructor reads data[0] to log it.
     */
    public ViewPagerAdapter(Context context, int[] data) {

        Timber.i("ViewPagerAdapter listSize = %S", data.length);
        Timber.i("ViewPagerAdapter item = %S", data[0]);


        this.context = context;
        this.imagesList = data;


    }

    @Override
    public int getCount() {
        return imagesList.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Timber.i("ViewPagerAdapter pos = %S", position);

        View viewItem = LayoutInflater.from(context).inflate(R.layout.item_welcome_intro, null);
        ImageView imageView = viewItem.findViewById(R.id.item_intro_iv);
        // The pager asks for positions 0 to getCount() - 1, so imagesList[position] stays in
        // bounds.
        imageView.setImageResource(imagesList[position]);
        container.addView(viewItem);
        return viewItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
