/*
 * Shows the splash layout, hides the navigation bar on Lollipop and later, and starts
 * ExApplication setup and ad loading. After two seconds it closes itself and opens
 * WomanPhotoHomeActivity. onDestroy cancels the pending switch, so the home screen is not opened
 * once the splash is gone.
 */
package pe.talrolor.womanhairstylephotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public class SplashActivity extends Activity {
    Handler handler;
    /**
     * Runs on the main thread through handler. The splash is finished before home is started, so
     * pressing back from home does not return here.
     */
    Runnable navigateRunnable = new Runnable() {

        @Override
        public void run() {
            // Navigate to Home Activity
            handler.removeCallbacks(navigateRunnable);
            SplashActivity.this.finish();
            startActivity(new Intent(getApplicationContext(), WomanPhotoHomeActivity.class));
        }
    };

    private void scheduleHome() {
        // The delay is 2000 ms. handler must already be assigned, and onCreate does that just
        // before calling this method.
        handler.postDelayed(navigateRunnable, 2000);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Hide the navigation bar
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        ExApplication.initialize(this);
        ExApplication.loadAds(this);

        handler = new Handler();

        scheduleHome();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay cancels the pending home screen.
        handler.removeCallbacks(navigateRunnable);
        super.onDestroy();
    }
}
