/*
 * Shows a fullscreen, untitled loading screen while a background task installs multidex into the
 * application. The task then records the install through WfApp.installFinish, which is the stored
 * value WfApp.launchLoadAndWait polls for. After the task it finishes the activity and exits the
 * process. Back presses are ignored, so the screen stays up until the task ends.
 */
package com.calratec.sdk.base;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.solbevio.onet.toutiao.StringDecryptor;

public class LoadResActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.calratec.sdk.R.layout.layout_load);
        //加载额外资源
        (new LoadTask()).execute();

    }

    public class LoadTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                //替换文件或者做一些操作
                androidx.multidex.MultiDex.install(LoadResActivity.this.getApplication());
                ((WfApp)LoadResActivity.this.getApplication()).installFinish(LoadResActivity.this.getApplication());
            } catch (Exception e) {
                final String msg = e.getLocalizedMessage();
                Log.e(StringDecryptor.decrypt(""), msg);
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            LoadResActivity.this.finish();
            System.exit(0);
        }
    }

    @Override
    public void onBackPressed() {
        //不准销毁
    }

}
