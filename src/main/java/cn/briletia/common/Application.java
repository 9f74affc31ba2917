package cn.briletia.common;

import cn.briletia.common.log.Logger;
import cn.briletia.common.net.HttpUtil;

public class Application extends android.app.Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.setTag("test");
		HttpUtil.init2(this);
		Logger.logInfo("Application onAppStart");
	}

}
