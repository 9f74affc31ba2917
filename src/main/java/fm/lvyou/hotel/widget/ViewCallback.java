/*
 * Single-method callback through which an empty view is handed to an implementer.
 */
package fm.lvyou.hotel.widget;

import android.view.View;

public interface ViewCallback {
    void setEmptyViewInternal(View view);
}
