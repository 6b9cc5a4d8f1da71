/*
 * Uploads the edited profile params and avatarFiles through ApiService off the main thread. It
 * then posts an UpdateInfoCallback carrying the result to UpdateMineInfo's handler.
 */
package com.dorvoza.app.main.mine;

import java.util.Map;

import com.dorvoza.app.parser.ApiService;

/**
 * 编辑用户信息工作线程
 */
class UpdateInfoThread extends Thread {
	private final Map params;
	final UpdateMineInfo info;

	UpdateInfoThread(UpdateMineInfo info, Map params) {
		this.info = info;
		this.params = params;
	}

	@Override
	public void run() {
		boolean success = new ApiService().upload(info.sendResult, params,
				info.avatarFiles);
		info.handler.post(new UpdateInfoCallback(this, success));
	}

}
