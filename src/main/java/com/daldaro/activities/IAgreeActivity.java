/*
 * Shows a fixed terms-and-conditions page. The toolbar gets a title and an up arrow, then a
 * WebView renders an HTML document built in memory by getData. The page text is not fetched from
 * any address; the markup is handed to the WebView as a string with no base URL, and JavaScript is
 * switched on for the scripts embedded in it.
 */
package com.daldaro.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.daldaro.R;

/**
 * Holds no state beyond its two views; all page content comes from getData each time onCreate
 * runs.
 */
public class IAgreeActivity extends BaseActivity {
    /**
     * Receives the in-memory HTML from getData rather than a remote page.
     */
    WebView webPrivacyPolicy;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find the toolbar, the title label and the
        // WebView.
        setContentView(R.layout.activity_iagree);
        toolbar = findViewById(R.id.toolbar);
        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Terms and Condition");
        // The toolbar has to be set as the support action bar before getSupportActionBar can
        // return it for the up-arrow setup below.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Runs after the toolbar setup and touches only the WebView.
        initView();
    }

    private void initView() {
        webPrivacyPolicy = findViewById(R.id.webPrivacyPolicy);
        // With a null base URL and a null history URL the string is rendered as text/html, and
        // UTF-8 is the encoding passed in for it.
        webPrivacyPolicy.loadDataWithBaseURL(null, getData(), "text/html", "UTF-8", null);
        WebSettings webSettings = webPrivacyPolicy.getSettings();
        webSettings.setBuiltInZoomControls(true);
        // A plain WebViewClient keeps any link the user taps inside this WebView.
        webPrivacyPolicy.setWebViewClient(new WebViewClient());
        // The inline scripts at the end of the markup need JavaScript: one adds a scroll-to-top
        // button and the other sets up the menu.
        webSettings.setJavaScriptEnabled(true);

    }

    /**
     * Returns one constant HTML document as a single concatenated string; every call rebuilds the
     * same text, and nothing in it depends on app state or input.
     */
    String getData() {
        // The head holds the viewport, stylesheet and script links. The visible body is a terms
        // heading, an introduction and five numbered sections: contractor status, rewards and
        // wallet expiry after inactivity, limits of authority, disputes, and training. At the end,
        // one script appends a toTop element, fades it in whenever the page is scrolled away from
        // the top and out at the top, and on click animates the page back to the top over 600
        // milliseconds. A second script calls stellarNav with the light theme on elements of class
        // stellarnav.
        return "\n<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
                "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                "<head>\n" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\" />\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n" +
                "<title>Jeeto Cash</title>\n" +
                "\n" +
                "<link rel=\"icon\" type=\"image/png\" sizes=\"32x32\" href=\"img/favicon.ico\">\n" +
                "<link rel=\"stylesheet\" href=\"font-awesome/css/font-awesome.min.css\" type=\"text/css\">\n" +
                "<link rel=\"stylesheet\" href=\"css/bootstrap.css\" />\n" +
                "<link rel=\"stylesheet\" href=\"css/mystyle.css\" />\n" +
                "<link rel=\"stylesheet\" href=\"css/style.css\" />\n" +
                "<link rel=\"stylesheet\" href=\"css/nav.css\" />\n" +
                "<link rel=\"stylesheet\" href=\"font/stylesheet.css\" />\n" +
                "<link rel=\"stylesheet\" href=\"fonts/styles.css\" /> \n" +
                "<link href='css/simplelightbox.css' rel='stylesheet' type='text/css'>\n" +
                "<script src=\"js/jquery.js\"></script>\n" +
                "<script src=\"js/bootstrap.js\"></script>\n" +
                "<script src=\"js/float-panel.js\"></script>\n" +
                "<script src=\"js/validationByMKD.js\"></script>\n" +
                "<script src=\"js/slider-pro.js\"></script> <!------------gallery ------------------>\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                "\n" +
                "<div class=\"clearfix\"></div>\n" +
                "<!------------------ news -------------------->\n" +
                "\n" +
                "<div class=\"why-us\">\n" +
                "<div class=\"container\">\n" +
                "<div class=\"row\">\n" +
                "<div class=\"col-lg-7 col-md-7 col-sm-7 col-xs-12\">\n" +
                "<div class=\"why-us-txt\">\n" +
                "<!--<img src=\"img/logo-app.png\" />-->\n" +
                "<br />\n" +
                "<h1><b style=\"color: #422481;\">TERMS & CONDITIONS</b></h1>\n" +
                "\n" +
                "<p>\n" +
                "Jeeto Cash is a mobile application that operates in India. Jeeto Cash generates, among other things, reports for its clients as per campaigns created by them/us and tasks completed by end users. Jeeto Cash may also audit findings, using varying methods such as on-site visits, telecommunication, web-based and intercept interviews. The reports that are generated from the programs we develop are provided to our clients for the purpose of determining operational successes and opportunities for improvement in such areas as service, sales, product presentation, facility maintenance, and other specifics of the client's operations and personnel.\n" +
                "Any applications submitted by end users to perform/ submit/ complete or incompletely submit assignments or tasks and relevant/ applicable reports for these assignments or tasks for and under the guidance of Jeeto Cash or its direct clients; and, WHEREAS, Jeeto Cash and end user seek to reduce to writing their respective rights and obligations arising out of their intended independent contractor relationship; NOW, THEREFORE, the parties hereto agree upon the following:\n" +
                "</p>\n" +
                "<h2>AGREEMENT</h2>\n" +
                "\n" +
                "<h5>1. INDEPENDENT CONTRACTOR'S STATUS.</h5>\n" +
                "\n" +
                "<p>This Agreement contemplates the creation of a relationship of independent contractor by and between Jeeto Cash and end users; with User as Contractor, and Jeeto Cash as Contractee. Nothing herein is intended to create, nor should be construed as creating, the relationship of employer and employee.\n" +
                "Project opportunities are offered by varying means on an as needed, rotating basis. \n" +
                "User may choose to accept or reject any proposed project. \n" +
                "You agree and understand we have the option and choice to ask for your services as an independent contractor in performing said services, or not. \n" +
                "You, in turn, have the right to accept or not to accept any project posted. User also understands that Jeeto Cash may share your details (partial/complete) with organizations whose tasks they complete in order to reward them.</p>\n" +
                "\n" +
                "<h5>2. REWARD</h5>\n" +
                "\n" +
                "<p>User's earnings or rewards for tasks completed shall be based solely on the number & quality of acceptable reports received by Jeeto Cash from its clients (advertisers). Jeeto Cash is not liable for rewards lost or not credited in user's wallet due to internet connectivity issues, bugs in the Jeeto Cash system or any other factor.\n" +
                "Reward amount or money credited to user in the Jeeto Cash wallet will also expire in case of 30 days of inactivity, \n" +
                "in other words if a user doesn't visit Jeeto Cash app at least once in 30 days then the user will be considered inactive \n" +
                "and all amount in the wallet will expire.\n" +
                "Mobile recharges or other rewards redeemed by users are completed using a third party application. \n" +
                "Jeeto Cash is not responsible for failed or unsuccessful recharge transactions and repayment of the same.</p>\n" +
                "\n" +
                "<h5>3. LIMITATION OF AUTHORITY</h5>\n" +
                "\n" +
                "<p>User shall have no authority to bind, obligate, or commit Jeeto Cash in any manner, \n" +
                "including by any promise or representation, whether oral or written, unless specifically authorized by Jeeto Cash in writing.</p>\n" +
                "\n" +
                "<h5>4. DISPUTES.</h5>\n" +
                "<p>In the event any dispute, arbitration, or litigation arises out of, \n" +
                "in connection with, or as the result of any act performed by User pursuant to this agreement, \n" +
                "or failure to perform, as the case may be, User shall cooperate fully with Jeeto Cash in an effort to resolve same. \n" +
                "User agrees to indemnify and hold Jeeto Cash harmless of and from any and all claims, demands, suits, and liabilities, \n" +
                "including costs and attorney's fees, to which Jeeto Cash may be subjected by reason of or \n" +
                "in connection with any proceeding arising out of the conduct or omissions of User. \n" +
                "It is the policy of Jeeto Cash to avoid litigation whenever possible \n" +
                "but the decision whether or not to enter into or maintain litigation shall be the decision of Jeeto Cash alone. \n" +
                "This obligation shall survive the termination or expiration of this Agreement.</p>\n" +
                "\n" +
                "<h5>5. TRAINING.</h5>\n" +
                "<p>Jeeto Cash will provide User with instructions and forms designed to assist \n" +
                "User in completing a task for Jeeto Cash, all of which shall remain Jeeto Cash's property</p>\n" +
                "\n" +
                "</div>\n" +
                "</div>\n" +
                "</div>\n" +
                "</div>\n" +
                "</div>            \n" +
                "          \n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "          \n" +
                "<!---------------------------------1st  main content ---------------->\n" +
                "<!--<div class=\"container\">\n" +
                "<div class=\"row\">-->\n" +
                "<!--<div class=\"heading-Profit Vision\"> How It <span class=\"txtcolor4\">w</span><span class=\"txtcolor4\">o</span><span class=\"txtcolor4\">r</span><span class=\"txtcolor4\">k</span><span class=\"txtcolor4\">s</span></div>-->\n" +
                "<!--<div class=\"heading-Profit Vision\"> <h1>How It works</h1/></div>\n" +
                "</div>\n" +
                "</div>-->\n" +
                " \n" +
                "<!-- <div class=\"container\">\n" +
                "<div class=\"row\">\n" +
                "<div class=\"col-lg-3 col-md-3 col-sm-6 col-xs-12\">\n" +
                "<div class=\"icon-app\">\n" +
                "\n" +
                "<p>Welcome to the world of Entrepreneur !</p>\n" +
                "</div>\n" +
                "</div>\n" +
                "\n" +
                "<div class=\"col-lg-3 col-md-3 col-sm-6 col-xs-12\">\n" +
                "<div class=\"icon-app\">\n" +
                "\n" +
                "<p>Profit Vision is an android mobile app that helps you genrate more income as per your interests.</p>\n" +
                "</div>\n" +
                "</div>\n" +
                "\n" +
                "<div class=\"col-lg-3 col-md-3 col-sm-6 col-xs-12\">\n" +
                "<div class=\"icon-app\">\n" +
                "\n" +
                "<p>Avail some of our attractive offers & benefit by doing some very interesting tasks.</p>\n" +
                "</div>\n" +
                "</div>\n" +
                "\n" +
                "<div class=\"col-lg-3 col-md-3 col-sm-6 col-xs-12\">\n" +
                "<div class=\"icon-app\">\n" +
                "\n" +
                "<p>\n" +
                "The only app now, that provides you a LIFE TIME earnings.\n" +
                "</p>\n" +
                "</div>\n" +
                "</div>\n" +
                "\n" +
                "\n" +
                "<div class=\"col-lg-3 col-md-3 col-sm-6 col-xs-12\">\n" +
                "<div class=\"icon-app\">\n" +
                "<p>Daily self income Up to 2$ </p>\n" +
                "<p>Team Bonus/ per member for 7 Levels</p>\n" +
                "<p>\n" +
                "Level 1: 20% <br />\n" +
                "Level 2: 10% <br />\n" +
                "Level 3: 5% <br />\n" +
                "Level 4: 5% <br />\n" +
                "Level 5: 5% <br />\n" +
                "Level 6: 5% <br />\n" +
                "Level 7: 5% \n" +
                "</p>\n" +
                "<p>Challenge Reward Bonus Up to 100$</p>\n" +
                "<p>Mobile Recharge 5$</p>\n" +
                "<p>Bank Transfer 15$ </p>\n" +
                "<p>Pay Pal 100$.</p>\n" +
                "<p><h1>Note</h1></p>\n" +
                "<p> 1. 4 Points =1.79$.= INR RS 1</p>\n" +
                "<p>Points approved 15 days to 90 days</p>\n" +
                "<p>2.  Monthly SHELF 150 Points compulsory for withdrawal.</p>\n" +
                "</div>\n" +
                "</div>\n" +
                "\n" +
                "</div>\n" +
                "</div> -->\n" +
                "   \n" +
                "<!---------------------------------2st  main content ---------------->\n" +
                "<div class=\"container\">\n" +
                "<div class=\"row\">\n" +
                "<!--<div class=\"heading-Profit Vision\"> How It <span class=\"txtcolor4\">w</span><span class=\"txtcolor4\">o</span><span class=\"txtcolor4\">r</span><span class=\"txtcolor4\">k</span><span class=\"txtcolor4\">s</span></div>-->\n" +
                "<!--<div class=\"heading-Profit Vision\"> <h1>How to Join</h1/></div>\n" +
                "</div>\n" +
                "</div>\n" +
                " \n" +
                "<div class=\"container\">\n" +
                "<div class=\"row\">\n" +
                "<div class=\"col-lg-3 col-md-3 col-sm-6 col-xs-12\">\n" +
                "<div class=\"icon-app\">\n" +
                "\n" +
                "<p>Fill up the free application form along with mobile number i PAN Card and bank pass book proof with latest transation.. then you will be enrolled as FREE AFFILIATE in the company.</p>\n" +
                "</div>\n" +
                "</div>\n" +
                "\n" +
                "<div class=\"col-lg-3 col-md-3 col-sm-6 col-xs-12\">\n" +
                "<div class=\"icon-app\">\n" +
                "<h1>How to activate to account?</h1>\n" +
                "<p>To activate account (Smart Affiliate) you have need to complete 10 tasks and you will be entitled your business,income and commission from the company on weekly/monthly basis.<br /><br />\n" +
                "\n" +
                "1.\t Coupon Share Bonus Rs.10 up to 350 days.<br />\n" +
                "2.\tWeekly Referral Bonus as per table <br />\n" +
                "\n" +
                " </p>\n" +
                " <table border=\"1\" cellpadding=\"5\" cellspacing=\"0\">\n" +
                " <tr style=\"background-color:#33A2FF;\">\n" +
                " <th colspan=\"4\">WEEKLY REFERRAL ROYALTY BONUS</th>\n" +
                " </tr>\n" +
                " <tbody>\n" +
                " <tr>\n" +
                "    <td>S.N</td><td>Direct Referral</td><td> Monthly App Work</td><td>WEEKLY BONUS</td></tr>\n" +
                "\t<tr>\n" +
                "\t<td>1</td><td>3 Smart Affiliates within 7 days</td><td> 150 Points + 1 paid task up to Rs.50/-</td><td>Weekly Rs.50/- up to 52 Weeks</td></tr>\n" +
                "\t<tr>\n" +
                "\t<td>2</td><td>5 Smart Affiliates within 30 days</td><td>150 Points + 1 paid task up to Rs.100/-</td><td>Weekly Rs.100/- up to 52 Weeks</td></tr>\n" +
                "\t<tr>\n" +
                "\t<td>3</td><td>11 Smart Affiliates within 90 days</td><td>150 Points + 1 paid task up to Rs.200/-</td><td>Weekly Rs.200/- up to 52 Weeks</td>\n" +
                "\t</tr>\n" +
                "\t<tr>\n" +
                "\t<td>4</td><td>23 Smart Affiliates within 52 Weeks</td><td>150 Points + 1 paid task up to Rs.500/-</td><td>Weekly Rs.500/- up to 52 Weeks</td></tr>\n" +
                "\t<tr>\n" +
                "\t<td>5</td><td>47 Smart Affiliates within 52 weeks</td><td>150 Points + 1 paid task up to Rs.1000/-</td><td>Weekly Rs 1000/- up to 52 Weeks</td></tr><tr>\n" +
                "\t<td>6</td><td>100 Smart Affiliates  within 52 weeks </td><td>150 Points + 1 paid task up to Rs.2000/-</td><td>Weekly Rs.2000/- up to 52 Weeks</td></tr><tr>\n" +
                "\t<td>7</td><td>250 Smart Affiliates within 52 weeks</td><td>150 Points +  1 paid tasks up to Rs.4000/-</td><td>Weekly Rs.4000/- up to 52 Weeks</td></tr>\n" +
                "\t<tr>\n" +
                "\t<td>8</td><td>350 Smart Affiliates within 52 weeks</td><td>150 Points +  1 paid tasks up to Rs.7500/-</td><td>Weekly Rs.7500/- up to 52 Weeks</td>\n" +
                " </tr>\n" +
                " </tbody>\n" +
                " \n" +
                " </table>\n" +
                " \n" +
                " <div style=\"color: red;\">Note :- We will be paid you  Monthly Royalty based on your referral users monthly 150 PPV App work + paid task otherwise  permanently  closed your royalty bonus.<br />\n" +
                " Weekly minimum 2 tasks work compulsory for Weekly bonus up to 52 Weeks<br />\n" +
                " We will you paid weekly referral bonus total 52 Weeks and your 52 Weeks counts date of Registration.\n" +
                " </div>\n" +
                " \n" +
                "</div>\n" +
                "</div>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<div class=\"col-lg-3 col-md-3 col-sm-6 col-xs-12\">\n" +
                "<div class=\"icon-app\">\n" +
                "<h1>Team work Bonus</h1>\n" +
                "<p>If you personally promote any offer/campaign and when your campaign offer conversions is confirmed by merchants /advertiser then you get PPV's (Personal Performance volume ) . PPV's as shown in the campaigns catalogue displayed on the company's app/website.</p>\n" +
                "<p>Self Points Income daily up to 2$ </p>\n" +
                "<p>Team Points income / Per member up to 7 Level</p>\n" +
                "<p>\n" +
                "Level 1: 20% <br />\n" +
                "Level 2: 10% <br />\n" +
                "Level 3: 5% <br />\n" +
                "Level 4: 5% <br />\n" +
                "Level 5: 5% <br />\n" +
                "Level 6: 5% <br />\n" +
                "Level 7: 5% \n" +
                "</p>\n" +
                "<p>Challenge Reward Bonus Up to 100$</p>\n" +
                "<p>Mobile Recharge 5$ Or  Rs.300/-</p>\n" +
                "<p>Bank Transfer 15$ Or Rs. 1200/-</p>\n" +
                "<p>Pay Pal 100$ For International Users only.</p>\n" +
                "<p>Pay out transfer every month 20th.( Till 30 Dec. 2018 payout transfer your account 20 Feb.2019 and till 30 Jan 2019 payout transfer your account 20th March 2019)</p>\n" +
                "<p><h1>Note</h1></p>\n" +
                "<p> 1. 4 Points =0.0014$.= INR RS 1</p>\n" +
                "<p>Points approved 15 days to 90 days</p>\n" +
                "<p>2.  Monthly SHELF 150 Points compulsory for withdrawal.</p>\n" +
                "<p>3. Age 18 Year above</p>\n" +
                "<p>\n" +
                "5. One pan card one account (Id) valid. In case any affiliates activate another id same pan card then such Id and payment will be blocked\n" +
                "</p>\n" +
                "<p>6. TDS 5% and admin 7% charges will be deducted all above bonus</p>\n" +
                "<p>7. All Packages valid for 12 months.</p>\n" +
                "<p>8. All packages payment nonrefundable</p>\n" +
                "<p>9. We do not provide one to one training in our office and We do not provide Phone Support. You will have to contact us only from the support section for queries.</p>\n" +
                "<p>9.a. Availability of tasks may vary based on the advertiser's requirement .We will not be responsible for you cannot earn points on your task.</p>\n" +
                "<p>10.\tYour earning potential is truly but you are not legally claimed any earning and rewards.</p>\n" +
                "<p>11. The company reserves the right to extend, cancel, prematurely withdraw, change, modify the above business plan, packages offers and terms & conditions without any prior information or notice.\n" +
                "<br />\n" +
                "Your Account will be immediately termineted, if any of the following happens</p>\n" +
                "<ul>\n" +
                "\t<li>You will not be entertained any task work/order/notification is release by company.</li>\n" +
                "\t<li>If post of any false information in user group,social media.</li>\n" +
                "\t<li>Violation of intellectual property rights.</li>\n" +
                "\t<li>If you had not rearn any thing countinuously for 90 days.</li>\n" +
                "\t<li>If you visit our office without permission.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p>If you do not agree to these terms of use immediately stop using the app/site and do not use any profit vision app services/ offered through the site/app. </p>\n" +
                "</div>\n" +
                "</div>\n" +
                "\n" +
                "</div>\n" +
                "</div> -->\n" +
                "\n" +
                "<div class=\"clearfix\"></div>\n" +
                "\n" +
                "<!---------------------sliedr classes ------------------------>\n" +
                "<script src=\"js/slider.js\"></script>\n" +
                "\n" +
                "<script>\n" +
                "$(document).ready(function(){\n" +
                "      $('body').append('<div id=\"toTop\" class=\"btn btn-info-g\"><i class=\"fa fa-angle-up\" aria-hidden=\"true\"></i> </div>');\n" +
                "    \t$(window).scroll(function () {\n" +
                "\t\t\tif ($(this).scrollTop() != 0) {\n" +
                "\t\t\t\t$('#toTop').fadeIn();\n" +
                "\t\t\t} else {\n" +
                "\t\t\t\t$('#toTop').fadeOut();\n" +
                "\t\t\t}\n" +
                "\t\t}); \n" +
                "    $('#toTop').click(function(){\n" +
                "        $(\"html, body\").animate({ scrollTop: 0 }, 600);\n" +
                "        return false;\n" +
                "    });\n" +
                "});\n" +
                "\n" +
                "</script>\n" +
                "\n" +
                "<!----------------- MENU ------------>\n" +
                "<script type=\"text/javascript\" src=\"js/stellarnav.js\"></script>\n" +
                "\t<script type=\"text/javascript\">\n" +
                "\t\tjQuery(document).ready(function($) {\n" +
                "\t\t\tjQuery('.stellarnav').stellarNav({\n" +
                "\t\t\t\ttheme: 'light'\n" +
                "\t\t\t});\n" +
                "\t\t});\n" +
                "\t</script>\n" +
                "\n" +
                "<!----------------- MENU ------------>\n" +
                "\n" +
                "</body>\n" +
                "\n" +
                "\n" +
                "</html>\n";
    }

}
