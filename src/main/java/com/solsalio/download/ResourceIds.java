package com.solsalio.download;

import fm.lvyou.yhahotel.R;

/**
 * Resource ids by name, looked up in the app's R at run time; -1 when there is none.
 */
public final class ResourceIds {

	static int find(String type, String name) {
		try {
			// Reads the static field R.<type>.<name>, e.g. find("id", "exchange_list"). Any
			// missing class or field gives -1.
			return Class.forName(R.class.getName() + "$" + type).getField(name).getInt(null);
		} catch (Exception e) {
			return -1;
		}
	}

	public static int getId(String name) {
		return find("id", name);
	}

	public static int getViewId(String name) {
		return getId(name);
	}

	public static int getLayoutId(String name) {
		return find("layout", name);
	}

	public static int getLayout(String name) {
		return getLayoutId(name);
	}

	/** A drawable, else an anim. */
	public static int getResId(String name) {
		int id = find("drawable", name);
		// Gives -1 when neither a drawable nor an anim has the name.
		return id != -1 ? id : find("anim", name);
	}
}
