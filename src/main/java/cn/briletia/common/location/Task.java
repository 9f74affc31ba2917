/*
 * Callback with one no-argument execute method, run after location work finishes.
 */
package cn.briletia.common.location;

public interface Task {
	public void execute();
}
