/*
 * Map overlay whose items come from an internal list; setOverlays swaps in the whole set and
 * populate makes the overlay re-read size and createItem.
 */
package fm.lvyou.hotel.activity;

import com.mapbar.android.maps.ItemizedOverlay;
import com.mapbar.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class MapItemOverlayAdapter extends ItemizedOverlay {
    public MapItemOverlayAdapter(SingleMap activity) {
        super(null);
        overlays = new ArrayList();
        map = activity;
        // populate also runs once at construction with the empty list, so the overlay starts with
        // zero items.
        populate();
    }

    @Override
    public final int size() {
        return overlays.size();
    }

    @Override
    protected final OverlayItem createItem(int index) {
        return (OverlayItem) overlays.get(index);
    }

    public final void setOverlays(OverlayItem... items) {
        overlays.clear();
        overlays.addAll(Arrays.asList(items));
        populate();
    }

    private List overlays;
    final SingleMap map;
}
