// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.adapter;

import android.content.Context;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 导航语音播报。
 */
public interface IBNTTSManager {
    void initTTS(Context context, String sdcardPath, String appFolderName, String appId);
}
