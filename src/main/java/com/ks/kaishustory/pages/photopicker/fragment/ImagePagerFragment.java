/*
 * Pages through the files of the hosting activity's PreviewBean, one ImageView per page. The host
 * must therefore have been started with a "bean" extra.
 */
package com.ks.kaishustory.pages.photopicker.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ks.kaishustory.pages.photopicker.PreviewBean;

import java.io.File;

public class ImagePagerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final PreviewBean bean = (PreviewBean) getActivity().getIntent().getSerializableExtra("bean");
        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bean.paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity ties
                // each key to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                // loadBitmap gives a video thumbnail for .mp4 names and a quarter-scale decode
                // otherwise.
                imageView.setImageBitmap(PhotoPickerFragment.loadBitmap(new File(bean.paths.get(position))));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaching pages that leave ViewPager's offscreen range keeps only nearby bitmaps
                // attached.
                container.removeView((View) object);
            }
        });
        return viewPager;
    }
}
