/*
 * Full-screen pager over gallery images passed in the starting intent, with a "current/total"
 * counter and left, right and close buttons. onCreate reads the list under "object" and the start
 * index under "position" (default 0). setView then fills the pager and the counter. After that,
 * each page change, by swipe or by arrow, updates the counter through the page listener.
 */
package com.sylania.common.full_screen_images;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylania.R;
import com.sylania.app.BaseActivity;
import com.sylania.common.full_screen_images.adapter.FullScreenImagePagerAdapter;
import com.sylania.server.GetImagesOfGalleryResponse;

import java.util.ArrayList;

public class FullScreenImagesActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.txt)
    TextView txt;
    ArrayList<GetImagesOfGalleryResponse.DataBean> imageList;
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ful_screen_images);
        ButterKnife.bind(this);
        imageList = getIntent().getParcelableArrayListExtra("object");
        position = getIntent().getIntExtra("position", 0);
        setView();
    }

    private void setView() {
        // The adapter and counter are set only when images arrived; with a null or empty list the
        // pager stays empty.
        if (imageList != null && imageList.size() > 0) {
            FullScreenImagePagerAdapter adapter = new FullScreenImagePagerAdapter(imageList, FullScreenImagesActivity.this);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);
            // position + 1 is added before the string join, so start index 2 of 5 images shows
            // "3/5" rather than "21/5".
            txt.setText(position + 1 + "/" + imageList.size());
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The one-based counter follows every selected page, including moves made by the
                // arrow buttons.
                txt.setText(position + 1 + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.img_left, R.id.img_right, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                // ViewPager clamps the target to the valid range, so left on the first page or
                // right on the last page stays put.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.img_right:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.img_close:
                finish();
                break;
        }
    }
}
