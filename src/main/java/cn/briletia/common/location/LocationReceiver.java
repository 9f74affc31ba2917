/*
 * Callback that receives one Location per onLocationReceived call.
 */
package cn.briletia.common.location;

/**
 * 实现此接口的类可以接收位置更新
 */
public interface LocationReceiver {
    public void onLocationReceived(Location loc);
}
