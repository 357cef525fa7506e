// Stand-in for the image slider library in.myinnos:imagesliderwithswipeslibrary (not available
// here): one slide, with the extras bundle its click listener reads.
package in.myinnos.imagesliderwithswipeslibrary.SliderTypes;

import android.os.Bundle;

public abstract class BaseSliderView {

    private final Bundle bundle = new Bundle();

    public Bundle getBundle() {
        return bundle;
    }

    public interface OnSliderClickListener {

        void onSliderClick(BaseSliderView slider);
    }
}
