package cn.briletia.common.download;

/**
 * A running update that a dialog may cancel while cancelable is set.
 */
abstract class Updater {
	boolean cancelable;

	/**
	 * A dialog calls this while cancelable is set; each subclass defines how it stops.
	 */
	abstract void cancel();
}
