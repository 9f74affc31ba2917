package cn.briletia.common.location;

import android.content.Context;

/**
 * 地理位置定位接口
 */
public interface LocationRequester {
	
	/**
	 * 请求获取地理位置
	 * @param context 上下文
	 * @param loc 地理位置
	 * @param callback 地理位置更新之后需执行的任务
	 */
	public void requestLocation(Context context, Location loc, Task callback);
}
