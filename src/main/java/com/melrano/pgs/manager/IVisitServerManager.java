/*
 * Contract for sending a server request, described by an HttpParamsInfo, with an Android Context.
 */
package com.melrano.pgs.manager;

import android.content.Context;

import com.melrano.pgs.model.net.HttpParamsInfo;

public interface IVisitServerManager {
	void doVisitServer(Context context, HttpParamsInfo paramsInfo);
}
