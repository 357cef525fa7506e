/*
 * Callbacks receiving a tapped or long-pressed item's view and adapter position.
 */
package com.ralmezo.magazines;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
