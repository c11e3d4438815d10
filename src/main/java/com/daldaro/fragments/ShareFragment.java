/*
 * Shows the user's referral ID and a banner ad, and shares a fixed promotional text plus a store
 * link through the system chooser when the share text is tapped. The root view is inflated and
 * wired once, then cached, with message() supplying the text and onClick appending the link.
 */
package com.daldaro.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.daldaro.R;
import com.daldaro.assets.PreferenceHelper;

public class ShareFragment extends Fragment implements View.OnClickListener{

    /**
     * Cached root; once set, later onCreateView calls return it without reloading the banner or
     * re-reading the preference.
     */
    View view;
    private TextView txtShare,txtUserID;
    private ImageView imgShare;

    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_share, container, false);
            mAdView = view.findViewById(R.id.adViewMid);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            txtUserID = view.findViewById(R.id.txtUserID);
            txtShare = view.findViewById(R.id.txtShare);
            imgShare = view.findViewById(R.id.imgShare);
            // The referral ID shown is the stored "mobile" preference value, read once when the
            // view is first built.
            txtUserID.setText("Your Referral ID "+PreferenceHelper.getStringPreference(getActivity(), "mobile"));
            txtShare.setOnClickListener(this);
        }
        return view;
    }
    AdView mAdView;
    @Override
    public void onClick(View v) {
         // Only txtShare is registered with this listener, so the switch has a single case.
         switch (v.getId()){
             case R.id.txtShare:
                 // Any exception while building or launching the share is caught and ignored, so a
                 // failed share leaves the screen unchanged with no message.
                 try {
                     Intent shareIntent = new Intent(Intent.ACTION_SEND);
                     shareIntent.setType("text/plain");
                     shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Ziklox");
                     String shareMessage = message();
                     // message() ends with a newline, so the link starts on its own line, followed
                     // by two blank-line characters.
                     shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.champcase" + "\n\n";
                     shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                     // createChooser makes the system list the apps that can receive plain text
                     // instead of opening a default one.
                     startActivity(Intent.createChooser(shareIntent, "choose one"));
                 } catch (Exception e) {
                 }
                 break;
         }
    }
    /**
     * Returns the constant share text. It includes a 21-row level and bonus table laid out with
     * tab characters, so it only lines up in apps that render tabs.
     */
    private String message() {
        return "🇮🇳 Jeeto Cash \n" +

                "DIGITAL INDIA REVOLUTION\n" +
                "YOU WILL EARN 5K To 50K PER MONTH GUARANTEE\n" +
                "Share with your friends also and get reward\n" +
                "Register YourSelf Now and Get 10 Bonus, Visit below link\n" +
                "New Free plan has launched. Go fast😃 for joining and become leader. Life time earning plan\n" +
                "💢 Earn Daily 500Rs.💢\n\n" +
                "👉Jeeto Cash👈\n" +
                "\n" +
                "✅ 100% LEGAL PLAN\n" +
                "\n" +
                "✅ FREE PLAN\n" +
                "\n" +
                "✅ MONTHLY REDEEM FOR ACTIVE USER \n" +
                "\n" +
                "✅ EVERY HOUR WORK.\n" +
                "\n" +
                "✅ 21 LEVEL ACTIVATION PLAN\n" +
                "LEVEL\tBONUS\n" +
                "1\t\t20%\n" +
                "2\t\t15%\n" +
                "3\t\t10%\n" +
                "4\t\t8%\n" +
                "5\t\t2%\n" +
                "6\t\t2%\n" +
                "7\t\t2%\n" +
                "8\t\t1%\n" +
                "9\t\t1%\n" +
                "10\t\t0.50%\n" +
                "11\t\t0.50%\n" +
                "12\t\t0.50%\n" +
                "13\t\t0.50%\n" +
                "14\t\t0.50%\n" +
                "15\t\t0.50%\n" +
                "16\t\t0.50%\n" +
                "17\t\t0.10%\n" +
                "18\t\t0.10%\n" +
                "19\t\t0.10%\n" +
                "20\t\t0.10%\n" +
                "21\t\t0.10%\n";

    }


}
