package com.ralmezo.magazines;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTest extends AppTestBase {
    @Test
    public void homeShowsNews() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Condition() {
            public boolean met() {
                RecyclerView list = activity.findViewById(R.id.recyclerview_h);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
            }
        });
    }
}
