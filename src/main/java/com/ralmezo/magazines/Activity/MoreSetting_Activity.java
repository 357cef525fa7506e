/*
 * Settings screen whose switch sets the app language through LocaleHelper, "ta" when on and "en"
 * when off, and stores the choice as "ischecked" in the "ah_firebase" preferences. onCreate
 * restores the switch from that stored flag. Both the toolbar back button and the system back key
 * set showad to "NO", finish this screen and start MainActivity.
 */
package com.ralmezo.magazines.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralmezo.magazines.Class.LocaleHelper;
import com.ralmezo.magazines.MainActivity;
import com.ralmezo.magazines.R;

public class MoreSetting_Activity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    TextView Titletext;
    Button  back;
    SwitchCompat switchCompat;
    Boolean checked;

    private String mLanguageCode = "ta";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);

        switchCompat = findViewById(R.id.switchCompat);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);

        Titletext = findViewById(R.id.ttitle);
        back = findViewById(R.id.bback);
        Titletext.setGravity(Gravity.START);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("Userid", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("showad", "NO");
                editor.commit();
                finish();
                startActivity(new Intent(MoreSetting_Activity.this, MainActivity.class));
            }
        });

        Titletext.setText("More Settings");


        SharedPreferences isfirst = getApplicationContext().getSharedPreferences("ah_firebase", 0);

        // Registered before setChecked, so restoring a stored true flips the switch from off and
        // calls onCheckedChanged, which reapplies "ta" and rewrites the flag; restoring false
        // changes nothing and fires nothing.
        switchCompat.setOnCheckedChangeListener(this);

        checked = isfirst.getBoolean("ischecked", false);

        if (checked){
            switchCompat.setChecked(true);
        }else {
            switchCompat.setChecked(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // b is the new checked state; the locale change and the stored flag are always written
        // together so they stay in step.
        if (b){
            LocaleHelper.setLocale(this, "ta");
            SharedPreferences.Editor editor = getSharedPreferences("ah_firebase", 0).edit();
            editor.putBoolean("ischecked", true);
            editor.commit();
        }else {
            LocaleHelper.setLocale(this, "en");
            SharedPreferences.Editor editor = getSharedPreferences("ah_firebase", 0).edit();
            editor.putBoolean("ischecked", false);
            editor.commit();
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the screen is closed by finish and a new MainActivity
        // is started instead of returning to the previous screen.
        SharedPreferences sharedPreferences = getSharedPreferences("Userid", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("showad", "NO");
        editor.commit();
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }
}
