/*
 * Supplies the gallery pager with pages built in code. instantiateItem makes a vertical layout
 * holding an image loaded by Glide above its title, adds it to the container and returns the
 * layout as the page key. isViewFromObject then matches pages by identity, and destroyItem removes
 * that same view.
 */
package com.ralmezo.magazines.Class;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralmezo.magazines.BeanClass.SliderUtils;
import com.ralmezo.magazines.R;

import java.util.List;

/**
 * Pages of the gallery pager: one page per image, with its title under it.
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Held by reference; after changing the list the caller has to call notifyDataSetChanged for
     * the pager to see it.
     */
    private List<SliderUtils> sliderImg;
    private Context context;

    public ViewPagerAdapter(List<SliderUtils> sliderImg, Context context) {
        this.sliderImg = sliderImg;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sliderImg.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SliderUtils slide = sliderImg.get(position);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Height 0 with weight 1 lets the image take all the height that the title leaves.
        layout.addView(imageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(slide.getTitle());
        layout.addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The placeholder is shown until the image has loaded.
        Glide.with(context).load(slide.getSliderImageUrl()).placeholder(R.drawable.noimagebig).into(imageView);

        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same layout that instantiateItem added.
        container.removeView((View) object);
    }
}
