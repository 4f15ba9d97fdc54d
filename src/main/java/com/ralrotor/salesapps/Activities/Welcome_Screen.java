/*
 * Shows the splash layout, then after a fixed delay opens UserLogin and finishes itself so that
 * Back does not return to the splash screen.
 */
package com.ralrotor.salesapps.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrotor.salesapps.R;

public class Welcome_Screen extends AppCompatActivity {

    /**
     * The delay in milliseconds passed to postDelayed, which gives 3 seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash__screen);
        mContext = Welcome_Screen.this;

        // The Handler is created in onCreate, so the delayed Runnable runs on the main thread,
        // where starting an activity is allowed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                Intent i = new Intent(Welcome_Screen.this, UserLogin.class);
                startActivity(i);
                finish();

            }
        }, SPLASH_TIME_OUT);


    }

}
