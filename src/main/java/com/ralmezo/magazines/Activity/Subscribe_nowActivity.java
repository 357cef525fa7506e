/*
 * Shows a confirmation screen for a subscription payment and sends the user on to payment once
 * they accept the terms. It displays the amount and currency passed in by the launching intent,
 * and opens a long terms text when its label is tapped. When the pay button is pressed with the
 * acceptance box ticked, it builds a subscription request URL from the API base path, the stored
 * user id, the currency and the amount. That URL does not travel in the intent to PaypalActivity;
 * it is written to the preferences file named by PAYURL under the key "PaypalUrl", which both
 * screens share.
 */
package com.ralmezo.magazines.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmezo.magazines.BeanClass.Magazines;
import com.ralmezo.magazines.MainActivity;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

/**
 * Single-screen activity; all wiring happens in onCreate, and afterwards the screen reacts only to
 * its three click listeners.
 */
public class Subscribe_nowActivity extends AppCompatActivity {
    /**
     * Paynow sends the user to payment, but only when checkacpt is ticked; Cancel opens
     * MainActivity.
     */
    Button Paynow, Cancel;
    /**
     * des_sub shows "amount currency". priceyr is bound to the acptt view, which termsTV is also
     * bound to, so that one view gets the bold typeface and also opens the terms.
     */
    TextView des_sub, priceyr, Titletext;
    /**
     * Created in onCreate with the application context, so it does not hold on to this activity.
     */
    private ConnectionDetector cd;
    boolean isInternetPresent = false;
    /**
     * Both buttons come from the custom action bar layout; back is hidden on this screen.
     */
    Button Barchart, back;
    /**
     * Both are read from the "Userid" preferences in onCreate, and each falls back to "1" when
     * nothing has been stored.
     */
    String UserID, UserActive;
    ProgressDialog progressDialog;
    /**
     * Loaded from the app's assets in onCreate and applied to the title, price, terms and button
     * views.
     */
    Typeface normalfont, semiboldfont, boldfont;
    /**
     * Must stay declared above path, because field initializers run in textual order and path's
     * initializer calls this object.
     */
    App_url url = new App_url();
    /**
     * Tick box that gates the pay button; its state is read only when Paynow is clicked.
     */
    CheckBox checkacpt;
    /**
     * API base for the subscribe request, fetched once while the activity is constructed, before
     * onCreate runs; the pay handler appends the query parameters to it.
     */
    String path = url.mobileApiUrl();
    TextView termsTV, magdate;
    Magazines magazines;
    /**
     * Name of the preferences file that holds the payment URL. It is public, so other classes can
     * open the same file by this name.
     */
    public static final String PAYURL = "URL";
    /**
     * Binds the views, sets up the custom title bar, attaches the cancel, terms and pay listeners,
     * applies the fonts and shows the price. The launching intent must carry the "amountVal" and
     * "currVal" extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass setup runs first so AppCompat is ready before the layout and the support
        // action bar are touched.
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_subscribe_now);
        des_sub = findViewById(R.id.des_price);
        // Same id as termsTV below, so priceyr and termsTV refer to one view.
        priceyr = findViewById(R.id.acptt);
        Paynow = findViewById(R.id.Paynow);
        checkacpt = findViewById(R.id.checkacpt);
        Cancel = findViewById(R.id.Cancel);

        // Connectivity is sampled once here; the stored result is not refreshed if the network
        // changes while the screen is open.
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        // Replaces all display options with the custom-view flag alone, which hides the default
        // title and home items. The activity theme must supply an action bar, because
        // getSupportActionBar is dereferenced without a check.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // Installs the title bar layout; the title, chart and back views are looked up only after
        // this.
        getSupportActionBar().setCustomView(R.layout.titleitem);

        Titletext = findViewById(R.id.ttitle);
        Barchart = findViewById(R.id.bbarchart);
        back = findViewById(R.id.bback);
        // Centres the custom title text, which is set to "Confirmation" further down.
        Titletext.setGravity(Gravity.CENTER);
        // GONE removes the back button from the layout entirely, so it takes up no space in the
        // bar.
        back.setVisibility(View.GONE);

        // Leaves the confirmation without paying; nothing is written to preferences on this path.
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity on top of this one. This activity is not finished, so
                // pressing back returns to the confirmation.
                startActivity(new Intent(Subscribe_nowActivity.this, MainActivity.class));
            }
        });
        // This is the same acptt view as priceyr, so tapping the bold text opens the terms.
        termsTV = findViewById(R.id.acptt);
        termsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TermsActivity with the full terms text split across fifteen string extras.
                Intent idea = new Intent(getApplicationContext(),
                        TermsActivity.class);
                // The keys run from Value1 to Value15 in reading order: headings (Value1, Value6,
                // Value8, Value10) alternate with body passages and lettered lists. A screen
                // showing them must keep that order to reproduce the document.
                idea.putExtra("Value1",
                        "Terms and Conditions Governing Limited access to Kumudam\n");
                idea.putExtra("Value2",
                        "DEAR USER:\n");
                idea.putExtra("Value3",
                        "1.	a. Kindly read Terms and conditions of use before using our services which are binding on both the user as well as Kumudam. Your use of the mobile app shall be deemed to be your understanding of and in agreement to each of the terms and conditions set forth below. By agreeing for these terms, the user is entering in to a user agreement with the kumudam the clauses of which are furnished herein under. Your use of the mobile app shall be construed as the irrevocable acceptance of the terms and conditions setforth hereunder.\n\nb. By logging on to our site, Members agree that their profile(s) may be crawled and indexed by search engines. Kindly note that kumudam and that their network do not have any control over the search engines’ behavior and they are governed by the normal search engine access conditions available on many internet sites. Please review our Privacy Notice, by clicking this link to understand our practices which also governs your visit to kumudam.\n\nc. Kindly note that when you visit kumudam or send e-mails to us, you are communicating with us electronically. You also consent to receive communications from us electronically. We will communicate with you by e-mail or by posting notices on this site. You agree that all agreements, notices, disclosures and other communications that we provide to you electronically satisfy any legal requirement that such communications be in writing.\n\n2. We are offering the following services to you on payment basis:\n");
                idea.putExtra("Value4",
                        "a. Web site payment gateway \nb. Downloading specified Webtv video clips\nc. Kumudam Magazines\nd. Kumudam Publications\n");
                idea.putExtra("Value5",
                        "If you are desirous of availing of any of our paid services, kindly click the above appropriate links.\n\n3. On clicking the desired link, you will be automatically directed to the payment portal which will ask for your bank details/credit card details. Of filling up the requisite columns, you will be asked to confirm payment. Kindly note that once you click “confirm payment “your debit card/credit card will automatically be debited for the amount you record your consent. This is irreversible and repayment cannot be made under any circumstances. Hence be doubly sure before clicking the finally payment option.\n\n4. Kindly note that the access is personal to you and you are not supposed to share the log in details with anyone else. You may also kindly note that the Login ID and Password assigned to you based on specific IP Address and You will be able to access the mobile app only through the specific IP address. Further assessable services are available only outside India.\n\n5. Also please note that all the contents are covered under the Copy Right laws of India and other countries and you have only limited permission to use the contents for your personal viewing. Public display/Commercial exploitation of the downloaded contents are strictly against Copy Right Laws.\n\nTerms and Conditions Governing the user of Kumudam and the User Agreement between the user and Kumudam\n\n");
                idea.putExtra(
                        "Value6",
                        "General Terms and Conditions:\n");
                idea.putExtra(
                        "Value7",
                        "1.	kumudam (the mobile app) is an online infotainment service. The site is designed, updated and maintained by Sample Media Company having Registered office at No.1, Sample Road, Sample City – 000 000,Tamilnadu, India (for brevity herein afterwards called as KUMUDAM) and the name, design, model trademarks and logos appearing on this site are exclusive property of Sample Media Company and copy, and reproduction in any form and/or unauthorized access to any data forming part of the mobile app will amount to infringement of copyright laws and international treaty provisions.\n\n2.	Information provided on this site is on \"as is\" basis and/or as collected from various sources, which can be shared with users on request according to the specific package which the user has subscribed to. \n\n3.	While utmost care is taken to provide correct and up to date information, KUMUDAM does not give any warranty, whether express or implied, KUMUDAM affiliates, employees, agents, consultants, contracted companies make no warranties of any kind, whether expressed or implied, for the service it is providing or as to the results that may be obtained from use of the service; or the accuracy, reliability or content of any information, service, completeness and timely availability of the information provided on the mobile app and accepts no responsibility or liability for any error or omission in any information provided on the mobile app.\n\n4.	KUMUDAM will in no event be liable for any direct, incidental, consequential or indirect damages including damages for loss of profits, loss of business and/or business interruption, arising out of the use of or inability to use and/or for any delay in the service provided by KUMUDAM\n\n5.	KUMUDAM reserves the rights to modify, add, delete, alter and/or change the contents and classification and presentation of the information at any time as it may in its absolute discretion find to be expedient and without giving any notice. It is the user's responsibility to refer to the terms and/or any change or addition to the same while accessing the mobile app. \n\n6.	KUMUDAM offers no warranty that the contents of the mobile app are free from viruses or any other infection, which has contaminating or destructive properties. \n\n7.	The site provides at many places links to other websites hosted on servers maintained by third parties over which the mobile app has no control. KUMUDAM neither endorses nor offers any judgment or warranty and accepts no responsibility or liability as to the contents of such websites and shall in no way be liable for any damage/loss, direct or consequential or any violation of local or international laws arising to users seeking access or using the said websites. KUMUDAM gives no warranty and makes no representation whether expressed or implied, that the information contained in this site is error free. KUMUDAM shall not be responsible nor liable for any consequential damages arising on account of user relying on the contents of the advertisement. Before relying on the material, users should independently verify its relevance for their purposes, and should obtain any appropriate professional advice.\n\n8.	Provision is made to enlist users to the mobile app and all such users are bound by the general terms & conditions mentioned hereinbefore and by the subscription agreement set forth hereinafter and special terms contracted therein. \n\n9.	KUMUDAM accepts advertising material sent by third parties for display on the mobile app. Advertisers are responsible for ensuring that the material submitted by them complies with national and international law. KUMUDAM at its absolute discretion reserves the right to change, suspend or omit any advertisement. \n\n10.	KUMUDAM will not be responsible for any damage suffered by users from use of the services on this site. This disclaimer of liability also applies to any damages or injury caused by any failure of performance, error, omission, interruption, deletion, defect, delay in operation or transmission, computer virus, communication line failure, theft or destruction or unauthorized access to, alteration of, or use of record, whether for breach of contract, tortuous behavior, negligence, or under any other cause of action. \n\n");
                idea.putExtra(
                        "Value8",
                        "User Agreement \n");
                idea.putExtra(
                        "Value9",
                        "This subscription agreement made between KUMUDAM and the user (individual) to the mobile app, hereinafter referred to as the user (which expression shall unless otherwise excluded by or repugnant to the context shall be deemed to include the agents, the employees and/or the management of such user). \n\n1.	Neither KUMUDAM nor anyone else involved in creating, producing or delivering kumudam shall be liable for any direct, indirect, special or consequential damage (including, without limitation, damages for loss of business, damage to your computer system or damages for loss of profits, damages for loss of use, profits arising out of or in any way connected with the use or performance of the mobile app, with the delay arising out of or related to the use or inability to use the services provided by KUMUDAM, the provision of or failure to provide services, or for any information, software, products, services and related graphics obtained through the mobile app, or otherwise arising out of the use of the mobile app.\n\n2.	The kumudam service, content, software and documentation are provided on an \"as is\" basis, without any warranties of any kind, including, but not limited to any implied warranties of merchantability or fitness for any particular purpose. The user undertakes the entire responsibility for the selection and use of the subscription service and neither KUMUDAM nor any of its information providers, licensers, employees or agents shall have any liability for any errors, malfunctions, defects, loss of data, resulting from the use or inability to use the subscription service. In no event shall the liability of KUMUDAM hereunder, if any, exceed the subscription price paid by the user. \n\n3. The user acknowledges KUMUDAM representation that Copyright Laws and International Treaty provisions protect the mobile app's service and content. \n\n4. Therefore, the user shall not disclose or make available the service, the content, software or any portion thereof to any third parties without prior written permission from KUMUDAM By using the mobile app the user acknowledges that he/she has read and understood the terms and conditions set out in the agreement hereinabove and agrees to abide by such terms and conditions.\n\n");
                idea.putExtra(
                        "Value10",
                        "Acceptance of Terms & Conditions\n");
                idea.putExtra(
                        "Value11",
                        "1.	The use of KUMUDAM subscription service is subject to the terms and conditions mentioned hereunder. By clicking on the Terms & Conditions button, the user agrees to use the service with these terms and conditions under all applicable laws and regulations.\n\n2.	The subscription service is for the period specified by the user at the time of booking the order. For and thereafter, in case, there is no renewal after NOT paying the appropriate and required renewal fees, KUMUDAM subscription service will not be available to the user. KUMUDAM will intimate the user on the renewal of the service that is due but it is not mandatorily required or the responsibility of KUMUDAM to give the user such intimations in advance. It is confirmed that the responsibility of renewing the service will lie with the user. \n\n3.	Upon placing the order, the user hereby authorizes kumudam to charge the user’s credit card/debit card account in advance (if the user has chosen credit card/debit card as the mode of payment), for the full price of the service for the period as per the order. While KUMUDAM will make every effort to provide the user the service upon realization of payment, it is understood and agreed by the user that due to technical or any other reasons, it may not be possible for KUMUDAM to provide the user with the service even after receipt of the payment. KUMUDAM will not be liable for any loss or damage arising out of such a delay.\n\n4. The user acknowledges and agrees that KUMUDAM will commence the service only after realization of payment. \n\n5.	Even after commencement of the services, KUMUDAM reserves the right in its sole discretion, to refuse service, restrict, suspend or terminate the services if there is any default in payment. A payment \"default\" means that the credit card/debit card company denies the charge to the user’s credit card /debit card account or that the cheque or demand draft sent is not honoured by the issuing bank. Upon such termination or suspension, the user’s right to use KUMUDAM website will immediately cease.\n\n6. The user may not disclose information about users of KUMUDAM for the purpose of sending or to facilitate the sending of unsolicited bulk communications. KUMUDAM may terminate the user’s access or use of the mobile app immediately, with or without any notice, and take any other legal action if the user, or anyone using access details to the mobile app, violates these terms.\n\n7. The user agrees and confirms that KUMUDAM may, at its sole discretion, change the fee structure at any time without prior intimation.\n\n8. The violation of the terms & conditions will result in cancellation of services and no refund will be made to the user. \n\n9. Once the payment has been realized, no refund / cancellation will be made. Further non-usage of the service does not entitle the user for a refund of any portion of the payment made for this service. \n\n10. The user represents and warrants that the content provided to KUMUDAM:\n\n ");
                idea.putExtra(
                        "Value12",
                        "a.	does not infringe on intellectual property or proprietary rights or rights of publicity or privacy of KUMUDAM or of any third party; \nb.	does not violate any law, statute, ordinance or regulation; \nc.	is not defamatory, trade libelous, pornographic or obscene; or \nd.	does not contain viruses or other similar harmful or deleterious programming routines.\n");
                idea.putExtra(
                        "Value13",
                        "Violation of the above provisions will attract penalty damages and special damages including termination of the user’s rights to use the service and any other remedies available to KUMUDAM by law.\n\n11.	KUMUDAM may edit, or disclose the contents of the information provided by the user to KUMUDAM for the purposes of the following:\n");
                idea.putExtra(
                        "Value14",
                        "a.	as required by law; \nb.	to comply with legal process; \nc.	if necessary to enforce the mobile app's terms and conditions; \nd.	to respond to claims that such contents violate the rights of third parties; \ne.	to protect the rights or property of KUMUDAM or others; and \nf.	to identify or resolve technical problems or respond to complaints about the service.\n");
                idea.putExtra(
                        "Value15",
                        "12. The user acknowledges the right to use the service personally. Each registration is for a single individual user only. The user is entirely responsible for maintaining the confidentiality of the password and account. The user shall be fully liable for all use of the account, including any unauthorized use of the account by any third-party. If KUMUDAM reasonably believes that an account and password is being used / misused in any manner, KUMUDAM reserves the right to cancel access rights immediately without notice, and block access to all users from that IP address. No refund will be payable to the user.\n\n13. In consideration for using KUMUDAM subscription service, the user agrees to provide KUMUDAM current, complete, accurate, authentic and true registration information as prompted to do so by the mobile app and to maintain and update this information as required keeping it current, complete and accurate. KUMUDAM reserves the right to confirm and validate the information and other details provided by the user at any point of time. If upon confirmation such user details are found to be untrue (wholly or partly), KUMUDAM has the right in its sole discretion to reject the registration and debar the user from using the services of the mobile app and/or other affiliated websites, without prior intimation to the users, whatsoever and also take appropriate action in accordance to the Laws of India.\n\n14. All the contents of this service are only for general infotainment. They do not constitute advice and should not be relied upon in making (or refraining from making) any decision. Any specific advice or replies to queries in any part of the service is/are the personal opinion of such experts /consultants / persons and are not subscribed to by this service.\n\n15.The information from or through this service is provided on \"as is basis”, and all warranties, expressed or implied of any kind, regarding any matter pertaining to any goods, service or channel, including without limitation, the implied warranties of merchantability, fitness for a particular purpose, and non-infringement are disclaimed and excluded.\n\n16. As a condition of the use of the services, the user will not use the services for any purpose that is unlawful or prohibited by these terms, conditions, and notices. The user may not use the services in any manner that could damage, disable, overburden, or impair any KUMUDAM server, or the network(s) connected to any KUMUDAM server, or interfere with any other party's use and enjoyment of any services. The user may not attempt to gain unauthorized access to any services, other accounts, computer systems or to any of the services, through hacking, password mining or any other means. The user may not obtain or attempt to obtain any materials or information through any means not intentionally made available through the services.\n\n17. KUMUDAM and their heirs, affiliates and associates shall not be liable, at any time for damages (including, without limitation, damages for loss of business or loss of profits) arising in contract, tort or otherwise from the use of or inability to use the service, or any of its contents, or from any action taken (or refrained from being taken) as a result of using the service or any such contents or for any failure of performance, error, omission, interruption, deletion, defect, delay in operation or transmission, computer virus, communications line failure, theft or destruction or unauthorized access to, alteration of, or use of information contained on the service. No representations, warranties or guarantees whatsoever are made as to the accuracy, adequacy, reliability, completeness, suitability or applicability of the information to a particular situation; and the quality of any products, services, content, information, or other material purchased or obtained from the website will meet your expectations or requirements. The user agrees that KUMUDAM subscription service has no responsibility or liability including but not limiting to the deletion, corruption, loss or failure to store any messages or content/data maintained or transmitted by any kumudam service. The user acknowledges and agrees that no compensation shall be payable whatsoever with respect to the aforesaid by the mobile app kumudam service makes no warranty that the service will be uninterrupted, timely, secure or error-free or any errors in the mobile app will be corrected. Certain links on the service lead to resources located on servers maintained by a third party over whom KUMUDAM has no control or connection, business or otherwise. These services are external to the mobile app and by visiting these, the user is outside the mobile app's web service and its channels. KUMUDAM neither endorses in any way nor offers any judgment or warranty and accepts no responsibility or liability for the authenticity, availability of any of the goods or services or for any damage, loss or harm, direct or consequential or any violation of local or international laws that may be incurred by the user visiting and transacting on these services. \n\n18. The user agrees that any cause of action arising out of, or related to the KUMUDAM web sites, only, must commence within one (1) year after the cause of action accrues otherwise, such cause of action will be permanently barred.\n\n19. The user agrees to indemnify and hold harmless KUMUDAM, its heirs, affiliates and associates, agents, co-branders or other partners, and employees, harmless from any claim or demand, including reasonable attorneys' fees, made by any third party due to or arising out of content the user submits, posts, transmits or as a result of any transaction done on or through this site. The user agrees that the obligations to indemnify under \"Indemnity\" in the mobile app's terms & conditions any claim or demand associated with the subscription service.\n\n20. Rights and obligations under the terms and conditions which by their nature should survive will remain in full effect after termination or expiration of the terms.\n\n21. The agreement shall be governed by the Laws of India. The courts of law at Chennai, India shall have exclusive jurisdiction over any disputes arising under this agreement. By entering into this agreement and execution of this agreement, the User agrees and accepts to waive all his right if any in respect of territorial jurisdiction and the Courts at Chennai, India and the existing Laws of city of Chennai, India shall alone prevail in dissolving any dispute between the parties.\n\n22. These terms of service constitute the entire agreement between the parties with respect to the subject matter hereof and supersedes and replaces all prior or contemporaneous understandings or agreements, written or oral, regarding such subject matter.\n\n23. None of the provisions of the User Agreement shall be deemed to constitute a partnership or agency between the user and kumudam and the user shall have no authority to bind kumudam in any manner, whatsoever.\n\n");

                // The application context above only supplies the package for the component name.
                // The launch itself goes through this activity's startActivity, so no new-task
                // flag is needed.
                startActivity(idea);
            }

        });
        // Paths are relative to the assets root. A fresh Typeface is created each time onCreate
        // runs, for example after a rotation.
        normalfont = Typeface.createFromAsset(getAssets(),
                "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(),
                "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(),
                "font/notosansdisplaysemicondensedbold.ttf");
        // Set after the fonts load so the title gets the regular face straight away.
        Titletext.setText("Confirmation");
        Titletext.setTypeface(normalfont);
        des_sub.setTypeface(normalfont);
        // Because priceyr is the terms view, this makes the terms link bold.
        priceyr.setTypeface(boldfont);
        Paynow.setTypeface(boldfont);
        Cancel.setTypeface(boldfont);
        // Joins the amount and currency with one space. For amountVal "499" and currVal "INR" the
        // label reads "499 INR". getExtras() must not be null, and a missing key shows as the text
        // "null".
        des_sub.setText(getIntent().getExtras().getString("amountVal") + " " + getIntent().getExtras().getString("currVal"));


        // Private preferences file written elsewhere at login. If it holds no values, both fields
        // below become "1", so the request is sent for user id "1".
        SharedPreferences sharedPreferences = getSharedPreferences("Userid", Context.MODE_PRIVATE);
        UserActive = sharedPreferences.getString("UserActive", "1");
        // Read once here; the pay handler uses this field, so a later change to the stored id is
        // not seen until the activity is recreated.
        UserID = sharedPreferences.getString("UserID", "1");

        // Checks the acceptance box, then hands the subscribe URL to the payment screen through
        // shared preferences.
        Paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local url hides the App_url field of the same name inside this handler. The
                // extras are re-read from the intent on every click and appended as they stand.
                // For UserID "42", currVal "USD" and amountVal "10", the result is path followed
                // by "cmd=SUBSCRIBE&id=42&type=1&code=USD&amount=10". The URL is built even when
                // the box is unticked and is then simply dropped.
                String url = path + "cmd=SUBSCRIBE&id=" + UserID + "&type=1&code=" + getIntent().getExtras().getString("currVal") + "&amount=" + getIntent().getExtras().getString("amountVal");
                // Checked at click time, so ticking the box and pressing again needs no other
                // state change.
                if (checkacpt.isChecked()) {
                    // The intent carries no extras; the URL reaches PaypalActivity only through
                    // the PAYURL preferences.
                    Intent i = new Intent(Subscribe_nowActivity.this, PaypalActivity.class);
                    // startActivity returns before PaypalActivity is created. Its onCreate runs
                    // only after this handler finishes, by which point the commit below has stored
                    // the URL.
                    startActivity(i);
                    // The payment page reads its URL from these preferences
                    SharedPreferences.Editor editor = getSharedPreferences(PAYURL, Context.MODE_PRIVATE).edit();
                    // Overwrites any URL left by an earlier attempt, so the payment screen always
                    // sees the amount from the latest click.
                    editor.putString("PaypalUrl", url);
                    // commit writes synchronously, unlike apply, so the value is on disk before
                    // the handler returns and the next screen starts.
                    editor.commit();
                } else {
                    // Without acceptance, the user stays on this screen, no screen is opened and
                    // no URL is stored.
                    Toast.makeText(Subscribe_nowActivity.this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
