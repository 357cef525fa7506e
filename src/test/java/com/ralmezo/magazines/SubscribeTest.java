/*
 * Tests the subscription purchase path for user 2. The subscribe item leads to
 * Subscribe_nowActivity with the amount, the terms open and close, and paying is refused until the
 * checkbox is ticked. After that, PaypalActivity loads the SUBSCRIBE page. The test fetches that
 * page itself, pulls out the arguments of the page's script call, and invokes the app's JavaScript
 * interface with them, which leads to PaymentActivity. The second test writes the "PAYURL"
 * preferences that the interface stores and checks the result screen for response codes 1, 2 and
 * 3.
 */
package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.ralmezo.magazines.Activity.PaymentActivity;
import com.ralmezo.magazines.Activity.PaypalActivity;
import com.ralmezo.magazines.Activity.Subscribe_nowActivity;
import com.ralmezo.magazines.Activity.TermsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubscribeTest extends AppTestBase {

    @Test
    public void subscribeGoesThroughPaymentPageToResult() throws Exception {
        // User 2 is signed in through the prefs, which supply the id that appears in the SUBSCRIBE
        // URL.
        RuntimeEnvironment.getApplication().getSharedPreferences("Userid", Context.MODE_PRIVATE).edit()
                .putString("UserActive", "y").putString("UserID", "2").putString("email", "priya@example.com")
                .putString("logintype", "NORMAL").putString("LoginType", "NORMAL").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_subscribe);
        Intent next = expectStarted(Subscribe_nowActivity.class);
        // The "499" extra is what the confirm screen shows as "499 INR".
        assertEquals("499", next.getStringExtra("amountVal"));
        Subscribe_nowActivity confirm = Robolectric.buildActivity(Subscribe_nowActivity.class, next).setup().get();
        assertEquals("499 INR", text(confirm, R.id.des_price));

        // Terms open on their own screen.
        confirm.findViewById(R.id.acptt).performClick();
        next = expectStarted(TermsActivity.class);
        assertEquals("Terms and Conditions Governing Limited access to Kumudam\n", next.getStringExtra("Value1"));
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, next).setup().get();
        assertEquals("TERMS & CONDITIONS", text(terms, R.id.ttitle));
        terms.findViewById(R.id.Cancel).performClick();
        assertTrue(terms.isFinishing());
        // System back goes to Home and closes the terms too.
        terms = Robolectric.buildActivity(TermsActivity.class, next).setup().get();
        terms.onBackPressed();
        expectStarted(MainActivity.class);
        assertTrue(terms.isFinishing());

        // Paying without accepting the terms is refused.
        confirm.findViewById(R.id.Paynow).performClick();
        assertEquals("Please accept privacy policy", ShadowToast.getTextOfLatestToast());
        // The refusal only shows a toast; no payment screen is started.
        assertNull(shadowOf(confirm).getNextStartedActivity());

        ((CheckBox) confirm.findViewById(R.id.checkacpt)).setChecked(true);
        confirm.findViewById(R.id.Paynow).performClick();
        PaypalActivity paypal = follow(PaypalActivity.class);
        WebView web = paypal.findViewById(R.id.webviewkat);
        String pageUrl = shadowOf(web).getLastLoadedUrl();
        // The page URL carries the user id 2, the plan type, the currency and the amount from the
        // confirm screen.
        assertEquals(server.baseUrl() + "cmd=SUBSCRIBE&id=2&type=1&code=INR&amount=499", pageUrl);

        // Robolectric runs no JavaScript: press the page's button the way its script would.
        Matcher call = Pattern.compile("AndroidFunction\\.sendObjcLoginAction\\('([^']*)','([^']*)','([^']*)','([^']*)'\\)")
                .matcher(get(pageUrl));
        assertTrue(call.find());
        // The third argument is the user id, which ties the page to user 2.
        assertEquals("2", call.group(3));
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidFunction");
        // The shadow returns the interface as a plain Object, so its four-String method is found
        // and invoked by reflection.
        bridge.getClass().getMethod("sendObjcLoginAction", String.class, String.class, String.class, String.class)
                .invoke(bridge, call.group(1), call.group(2), call.group(3), call.group(4));
        // The bridge call finishes PaypalActivity; with the arguments from this page, the result
        // screen then shows the cancelled text.
        assertTrue(paypal.isFinishing());
        PaymentActivity payment = follow(PaymentActivity.class);
        assertEquals("Sorry. You are cancelled the payment", text(payment, R.id.textResponse));
        assertEquals(View.GONE, payment.findViewById(R.id.sucessstatus).getVisibility());

        payment.findViewById(R.id.cont_nue).performClick();
        expectStarted(MainActivity.class);
        // Continue stores "NO" for showad, so the Home screen it returns to skips its
        // interstitial.
        assertEquals("NO", payment.getSharedPreferences("Userid", Context.MODE_PRIVATE).getString("showad", ""));
    }

    @Test
    public void paymentResultFollowsResponseCode() {
        // Code "1" shows SUCCESS and a receipt built from emailid, reference_code and order_id.
        // Code "2" hides the status and shows the cancel text. Code "3" hides it and quotes the
        // order id.
        PaymentActivity paid = payment("1");
        assertEquals(View.VISIBLE, paid.findViewById(R.id.sucessstatus).getVisibility());
        assertEquals("SUCCESS", text(paid, R.id.sucessstatus));
        assertEquals("We have emailed you the receipt\n\n\n\nEmail id :priya@example.com\n\nTransaction id :REF77"
                + "\n\nOrder Id:ORD1001", text(paid, R.id.textResponse));

        PaymentActivity cancelled = payment("2");
        assertEquals(View.GONE, cancelled.findViewById(R.id.sucessstatus).getVisibility());
        assertEquals("Sorry. You are cancelled the payment", text(cancelled, R.id.textResponse));

        PaymentActivity failed = payment("3");
        assertEquals(View.GONE, failed.findViewById(R.id.sucessstatus).getVisibility());
        assertEquals("Sorry.Problem in server.Please contact us.\n\n While call us,Please mention your Order Id :ORD1001"
                + " for quick response.\n Thank you", text(failed, R.id.textResponse));
    }

    /** Stores the answer as PaypalActivity's interface does, then opens the result screen. */
    private static PaymentActivity payment(String responseCode) {
        // commit writes synchronously, so the PaymentActivity built next reads these values when
        // it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("PAYURL", Context.MODE_PRIVATE).edit()
                .putString("order_id", "ORD1001").putString("reference_code", "REF77")
                .putString("response_code", responseCode).putString("emailid", "priya@example.com").commit();
        return Robolectric.buildActivity(PaymentActivity.class).setup().get();
    }
}
