package cn.briletia.common.collect;

import android.view.View;
import android.widget.TextView;

public final class TextViewUtil {

	/**
	 * 
	 * @param prefix
	 *            string to show before key
	 * @param key
	 *            string to show
	 * @return true if set, otherwise false
	 */
	public static boolean bindText(TextView view, String prefix, String key) {
		// A null view gives false with no effect.
		if (view == null) {
			return false;
		}
		if (isNotEmpty(key)) {
			// A null prefix is printed as "null".
			view.setText(prefix + key);
			view.setVisibility(View.VISIBLE);
			return true;
		} else {
			// An empty key hides the view rather than showing only the prefix.
			view.setVisibility(View.GONE);
		}
		return false;
	}

	public static boolean isNotEmpty(String string) {
		return string != null && string.length() > 0;
	}
}
