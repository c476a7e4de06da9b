// Stand-in for the Cocos2d-x engine's Java->JS bridge: there is no JS engine here, so each script the
// app sends to the game is logged and kept in order in evaluated.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> evaluated = new ArrayList<>();

    public static int evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
        evaluated.add(value);
        return 1;
    }
}
