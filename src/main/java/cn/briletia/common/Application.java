package cn.briletia.common;

import cn.briletia.common.file.image.ImageBuffer;
import cn.briletia.common.log.Logger;
import cn.briletia.common.net.HttpUtil;

/**
 * Process-wide setup; the log tag is set first so the start-up line below is written under it.
 */
public class Application extends android.app.Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.setTag("test");
		HttpUtil.init(this);
		// its own directory: the APK's ".maccoupon" must not be trimmed by the image cache
		ImageBuffer.init(this, ".yhahotel_images");
		Logger.logInfo("Application onAppStart");
	}

}
