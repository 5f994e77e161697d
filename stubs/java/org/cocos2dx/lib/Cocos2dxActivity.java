/*
 * Stand-in for the Cocos2d-x engine's activity (the game engine is not rebuilt): it makes itself the
 * context that engine-side Java code reaches through getContext(), and runOnGLThread runs the task
 * (there is no GL thread without the engine).
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    private static Cocos2dxActivity sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
