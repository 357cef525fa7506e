// Stand-in for the image slider library in.myinnos:imagesliderwithswipeslibrary (not available
// here): a view that can sit in a layout. The app adds no slides to it.
package in.myinnos.imagesliderwithswipeslibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderLayout extends FrameLayout {

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
