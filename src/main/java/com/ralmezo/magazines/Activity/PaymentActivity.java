/*
 * Shows the payment outcome from values that PaypalActivity's page callback saved in the "PAYURL"
 * preferences. It then returns to MainActivity through the continue button, and back is disabled.
 */
package com.ralmezo.magazines.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmezo.magazines.MainActivity;
import com.ralmezo.magazines.R;

import org.json.JSONObject;

public class PaymentActivity extends AppCompatActivity {

    private JSONObject jsonObject;

    public static final String KatPayURL = "PAYURL";
    SharedPreferences sharedpreferences;
    private String geturl;
    private TextView textResponse;
    private TextView sucessstatus;
    private Button cont_nue;
    Typeface font, numfont,boldfont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        sharedpreferences = getSharedPreferences(KatPayURL,
                Context.MODE_PRIVATE);
        textResponse = findViewById(R.id.textResponse);
        sucessstatus=findViewById(R.id.sucessstatus);
        cont_nue=findViewById(R.id.cont_nue) ;
        numfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        font = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");
        textResponse.setTypeface(numfont);
        cont_nue.setTypeface(numfont);

        // A non-empty order_id sets a default success message. The response-code branches below
        // replace it.
        if (sharedpreferences.getString("order_id","").length()>0) {
            textResponse.setText("Payment made successfully.\n\n  Thank you");
        }
        // Code "1" shows the receipt details, "3" asks the user to quote the order id, and "2"
        // reports a cancellation. The values are trimmed, so " 1 " also counts as success. Any
        // other code keeps the default text, or no text if there is no order id.
        if (sharedpreferences.getString("response_code","").trim().equals("1")) {

            sucessstatus.setVisibility(View.VISIBLE);
            sucessstatus.setText("SUCCESS");
            textResponse.setText("We have emailed you the receipt\n\n\n\n" +
                            "Email id :" + sharedpreferences
                            .getString("emailid", "") +
                            "\n\nTransaction id :" + sharedpreferences.getString("reference_code", "") +
                            "\n\nOrder Id:" + sharedpreferences
                            .getString("order_id", "")
            );

        }
        else if (sharedpreferences.getString("response_code","").trim().equals("3")){

                    textResponse.setText("Sorry.Problem in server.Please contact us.\n\n While call us,Please mention your Order Id :" + sharedpreferences.getString("order_id", "") + " for quick response.\n Thank you");


        }
        else if (sharedpreferences.getString("response_code","").trim().equals("2")) // cancelled payment
        {

            textResponse.setText("Sorry. You are cancelled the payment");


        }

        //Back to the main screen
        cont_nue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen can only be left once a message is shown.
                if(textResponse.getText().length()>0) {
                    SharedPreferences sharedpreferences = getSharedPreferences("Userid", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("showad", "NO");
                    // commit writes synchronously, so "showad" is already "NO" in the "Userid"
                    // preferences before MainActivity starts.
                    editor.commit();
                    Intent magazine = new Intent(PaymentActivity.this, MainActivity.class);
                    // CLEAR_TOP with NEW_TASK returns to an existing MainActivity and removes the
                    // activities above it.
                    magazine.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    magazine.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(magazine);
                    finish();
                }
            }
        });

    }

    /**
     * Back does nothing here, so the continue button is the way out.
     */
    @Override
    public void onBackPressed() {

    }
}
