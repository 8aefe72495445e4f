/*
 * Opens FullScreenImagesActivity with three gallery entries pointing at server files and a start
 * position of 1. It checks the "n/total" counter, that every page's image loads and its progress
 * view hides, and that the arrows move one page at a time without passing either end. The close
 * button must finish the activity.
 */
package com.sylania.common.full_screen_images;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylania.AppTest;
import com.sylania.R;
import com.sylania.server.GetImagesOfGalleryResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FullScreenImagesActivityTest extends AppTest {

    @Test
    public void showsServerImagesWithCounterAndArrows() throws Exception {
        ArrayList<GetImagesOfGalleryResponse.DataBean> images = new ArrayList<>();
        for (int i = 1; i <= 3; i++)
            images.add(new GetImagesOfGalleryResponse.DataBean(i, server.fileUrl("gallery_" + i + ".png")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenImagesActivity.class)
                .putParcelableArrayListExtra("object", images).putExtra("position", 1);
        FullScreenImagesActivity activity = Robolectric.buildActivity(FullScreenImagesActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        TextView counter = activity.findViewById(R.id.txt);
        assertEquals("2/3", counter.getText().toString());
        // Pages and their images appear over time. The wait ends only when the pager holds three
        // children and each has a drawable.
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++)
                if (((ImageView) pager.getChildAt(i).findViewById(R.id.img_image)).getDrawable() == null)
                    return false;
            return pager.getChildCount() == 3;
        });
        for (int i = 0; i < 3; i++)
            assertEquals(View.GONE, pager.getChildAt(i).findViewById(R.id.progressview).getVisibility());
        screenshot(activity, "full_screen_images");

        click(activity, R.id.img_right);
        assertEquals("3/3", counter.getText().toString());
        // A second right tap on the last page leaves the pager at index 2.
        click(activity, R.id.img_right);
        assertEquals(2, pager.getCurrentItem());
        click(activity, R.id.img_left);
        // Two left taps from index 2 reach the first page, shown as "1/3".
        click(activity, R.id.img_left);
        assertEquals("1/3", counter.getText().toString());
        click(activity, R.id.img_close);
        assertTrue(activity.isFinishing());
    }

    /** A click through ButterKnife's listener, which takes the next click only once the looper ran. */
    private static void click(FullScreenImagesActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
