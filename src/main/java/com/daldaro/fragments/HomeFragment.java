/*
 * Builds the home screen once and keeps it in the view field, so later onCreateView calls hand
 * back the same view without reloading ads or data. On creation it loads a banner, a rewarded
 * video and four interstitials, then sends two Volley POSTs keyed by the stored user_id. The
 * first, assignNewTask, hands off to getJobsModal on either outcome, which fills the RecyclerView
 * and the shared Constants job lists. The second, forToolbarApprovedPoint, passes the approved
 * total to the host activity through the TotalWalletPoint captured in onAttach. Pull-to-refresh
 * reruns both requests, and tapping a tile opens its activity, with four tiles shown behind an
 * interstitial first.
 */
package com.daldaro.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.daldaro.R;
import com.daldaro.activities.EntertainmentActivity;
import com.daldaro.activities.HealthActivity;
import com.daldaro.activities.HomeRemediesActivity;
import com.daldaro.activities.JobDoneActivity;
import com.daldaro.activities.OfferActivity;
import com.daldaro.activities.ViralActivity;
import com.daldaro.activities.WebOfferActivity;
import com.daldaro.adapters.JobsAdapter;
import com.daldaro.api.VolleyNetworkSingleton;
import com.daldaro.assets.Constants;
import com.daldaro.assets.PreferenceHelper;
import com.daldaro.listners.TotalWalletPoint;
import com.daldaro.modals.JobsModal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener{
    String TAG = "HomeFragment";
    /**
     * Cached root view; once non-null, onCreateView skips all setup and returns it as is.
     */
    View view;
    private RecyclerView taskRecyclerView;
    private SwipeRefreshLayout swipTask;
    /**
     * Host activity, cast in onAttach; forToolbarApprovedPoint delivers the formatted total
     * through it.
     */
    TotalWalletPoint totalWalletPoint;

    /**
     * One interstitial per content tile, so each loads, shows and reloads on its own without
     * affecting the others.
     */
    private InterstitialAd mInterstitialAdViral;
    private InterstitialAd mInterstitialAdHealths;
    private InterstitialAd mInterstitialAdEntertainment;
    private InterstitialAd mInterstitialAdRemedie;
    /**
     * Shared rewarded video instance from MobileAds; it is shown only by the timer in intiView.
     */
    private RewardedVideoAd mRewardedVideoAd;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Ads, listeners and both requests are set up only on the first call, while view is still
        // null.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            taskRecyclerView =  view.findViewById(R.id.taskRecyclerView);
            adViewMid = view.findViewById(R.id.adViewMid);
            AdRequest adRequest = new AdRequest.Builder().build();
            adViewMid.loadAd(adRequest);

            // Loading starts here so the video has about five seconds to be ready before the timer
            // in intiView checks isLoaded().
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
            loadRewardedVideoAd();

            // Each interstitial starts loading at creation so isLoaded() can already be true on
            // the first tap; after that, each onAdClosed in onClick reloads it.
            mInterstitialAdViral = new InterstitialAd(getActivity());
            mInterstitialAdViral.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
            mInterstitialAdViral.loadAd(new AdRequest.Builder().build());

            mInterstitialAdHealths = new InterstitialAd(getActivity());
            mInterstitialAdHealths.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
            mInterstitialAdHealths.loadAd(new AdRequest.Builder().build());

            mInterstitialAdEntertainment = new InterstitialAd(getActivity());
            mInterstitialAdEntertainment.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
            mInterstitialAdEntertainment.loadAd(new AdRequest.Builder().build());

            mInterstitialAdRemedie = new InterstitialAd(getActivity());
            mInterstitialAdRemedie.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
            mInterstitialAdRemedie.loadAd(new AdRequest.Builder().build());

            swipTask = view.findViewById(R.id.swipTask);
            swipTask.setColorSchemeResources(R.color.colorPrimaryDark);
            // intiView runs after mRewardedVideoAd is assigned, because its timer reads that field
            // when it finishes.
            intiView(view);
            // The job list is not fetched directly; it arrives through assignNewTask's callbacks.
            assignNewTask();
            forToolbarApprovedPoint();
            // Replaces the single color set a few lines above with a five-color spinner cycle.
            swipTask.setColorSchemeColors(Color.RED, Color.CYAN,
                    Color.BLUE,
                    Color.YELLOW,
                    Color.MAGENTA);
            swipTask.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // The spinner stays on until getJobsModal's response or error clears
                            // it; forToolbarApprovedPoint never touches it.
                            swipTask.setRefreshing(true);
                            assignNewTask();
                            forToolbarApprovedPoint();
                        }
                    }
            );

        }
        return view;
    }
    AdView adViewMid;
    /**
     * Tile layouts found by intiView; lyt_news gets no click listener and only has its visibility
     * changed.
     */
    LinearLayout  lytViral, lytHealthRemedie, lytHealth,lytEntertainment,lytOffers,lytWebOffers,lytCompletedJob,lyt_news;
    /**
     * Binds the seven clickable tiles to onClick and starts the rewarded video timer. It depends
     * on the ad fields already set in onCreateView.
     */
    private  void intiView(View view){
        lytViral = view.findViewById(R.id.lytViral);
        lytHealth = view.findViewById(R.id.lytHealth);
        lytEntertainment = view.findViewById(R.id.lytEntertainment);
        lytHealthRemedie = view.findViewById(R.id.lytHealthRemedie);
        lytOffers = view.findViewById(R.id.lytOffers);
        lytWebOffers = view.findViewById(R.id.lytWebOffers);
        lytCompletedJob = view.findViewById(R.id.lytCompletedJob);
        lyt_news = view.findViewById(R.id.lyt_news);

        lytWebOffers.setOnClickListener(this);
        lytCompletedJob.setOnClickListener(this);
        lytOffers.setOnClickListener(this);
        lytViral.setOnClickListener(this);
        lytHealth.setOnClickListener(this);
        lytEntertainment.setOnClickListener(this);
        lytHealthRemedie.setOnClickListener(this);
        // Show the rewarded video five seconds after the view is set up
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // If the video has not loaded within the 5000 ms, nothing is shown and nothing
                // retries the check; the empty onTick runs once each 1000 ms.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }
        }.start();
        // lyt_news is made visible only when the stored "refferl_id" value equals "Y" in any
        // letter case; otherwise it keeps the visibility from the layout.
        if(PreferenceHelper.getStringPreference(getContext(),"refferl_id").equalsIgnoreCase("Y")){
            lyt_news.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Starts the rewarded video load, then attaches the listener. Of the callbacks, only a load
     * failure does anything: it logs the error code. onRewarded is empty, so this code grants
     * nothing when a video completes.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-3940256099942544/5224354917",
                new AdRequest.Builder().build());
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.e("errorAds", i + "");
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }
    /**
     * POSTs user_id to the assigntask endpoint and ignores the reply body. Success and error both
     * call getJobsModal, so each assign attempt is followed by exactly one list fetch.
     */
    private void assignNewTask(){
        StringRequest request = new StringRequest(Request.Method.POST, "https://earnapp.example/api/assigntask",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response){
                        getJobsModal();
                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getJobsModal();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceHelper.getStringPreference(getContext(), "user_id"));
                return params;
            }
        };
        VolleyNetworkSingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    /**
     * Fetches the assigned jobs and rebinds the list. The shared Constants lists are cleared
     * before filling, so they reflect only the latest reply.
     */
    private void getJobsModal(){
        StringRequest request = new StringRequest(Request.Method.POST, "https://earnapp.example/api/assingwork",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response)  {
                        Log.e(TAG, response);
                        // The spinner is stopped before parsing, so a malformed reply still ends
                        // the refresh.
                        swipTask.setRefreshing(false);
                        try {
                            ArrayList<JobsModal> arrayList = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response);
                            arrayList.clear();
                            // These shared lists are emptied even when the reply then reports an
                            // error or fails to parse part way.
                            Constants.listmobileJobList.clear();
                            Constants.listwebJobList.clear();
                            // optBoolean yields false when "error" is absent, so a reply without
                            // that key is treated as success. When "error" is true, the empty
                            // arrayList is bound below, clearing the grid.
                            if (!jsonObject.optBoolean("error")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JobsModal jobsModal = new JobsModal();
                                    JSONObject task_obj = jsonArray.getJSONObject(i);
                                    // getString throws JSONException if any of these keys is
                                    // missing. That jumps to the catch, which skips the adapter
                                    // setup, so the grid keeps its previous adapter while the
                                    // shared lists hold only the items parsed so far.
                                    jobsModal.setAmount_Credit(task_obj.getString("pkgcost"));
                                    jobsModal.setPackage_id(task_obj.getString("campaign_id"));
                                    jobsModal.setPackage_Name(task_obj.getString("camping_name"));
                                    jobsModal.setWork_url(task_obj.getString("com_url"));
                                    jobsModal.setWebUrl(task_obj.getString("webUrl"));
                                    jobsModal.setAppDesc(task_obj.getString("com_desc"));
                                    jobsModal.setAppSdesc(task_obj.getString("com_sdesc"));
                                    jobsModal.setAppDesc_hindi(task_obj.getString("cam_desc_in_hindi"));
                                    jobsModal.setAppSdesc_hindi(task_obj.getString("cam_short_desc_in_hindi"));
                                    jobsModal.setWebUrl_hindi(task_obj.getString("webUrl_in_hindi"));
                                    jobsModal.setPause(task_obj.getString("pous"));
                                    jobsModal.setWorkStatus(task_obj.getString("assing_work_status"));
                                    jobsModal.setClickBLabel(task_obj.getString("button_text"));
                                    jobsModal.setIcon(task_obj.getString("icone_url"));
                                    // Type "W" in any case goes to listmobileJobList and every
                                    // other type goes to listwebJobList; every item also goes to
                                    // arrayList. For example, types W, A, w give 2 and 1 in the
                                    // shared lists and 3 rows in the grid.
                                    if(task_obj.getString("type").equalsIgnoreCase("W")){
                                        Constants.listmobileJobList.add(jobsModal);
                                    }else{
                                        Constants.listwebJobList.add(jobsModal);
                                    }
                                    arrayList.add(jobsModal);
                                }
                            }
                            // A new adapter is built for each reply. GridLayoutManager with span 1
                            // gives a single column.
                            JobsAdapter jobsAdapter = new JobsAdapter(getActivity(), arrayList);
                            taskRecyclerView.setAdapter(jobsAdapter);
                            taskRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                            taskRecyclerView.setHasFixedSize(true);
                            jobsAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            Log.e(TAG, e.toString());
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, the spinner stops and a toast shows; the lists and
                // the current adapter are left unchanged.
                swipTask.setRefreshing(false);
                Toast.makeText(view.getContext(), "Server is not Responding !!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceHelper.getStringPreference(getActivity(), "user_id"));
                return params;
            }
        };
        VolleyNetworkSingleton.getInstance(getContext()).addToRequestQueue(request);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            totalWalletPoint = (TotalWalletPoint) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement TotalWalletPoint");
        }
    }

    /**
     * Public, so it can be called from outside to refresh the wallet total. It POSTs user_id and,
     * on a reply without error, prefixes the rupee sign to "total", so "120" is delivered as
     * "₹120".
     */
    public void forToolbarApprovedPoint() {
        StringRequest getTotalApprovedPoint = new StringRequest(Request.Method.POST, "https://earnapp.example/api/userapprovedamount",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.optBoolean("error")) {
                                totalWalletPoint.totalEarnedPoint("₹" + jsonObject.getString("total"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("apprvd exception", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "onErrorResponse: ");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceHelper.getStringPreference(getContext(), "user_id"));
                return params;
            }
        };
        VolleyNetworkSingleton.getInstance(getContext()).addToRequestQueue(getTotalApprovedPoint);

    }
    @Override
    public void onClick(View v) {
         switch (v.getId()){
             case R.id.lytViral:
                  if(mInterstitialAdViral.isLoaded()){
                       mInterstitialAdViral.show();
                  }else{
                      startActivity(new Intent(getActivity(), ViralActivity.class));
                  }
                 // The listener is installed on every tap and replaces the previous one, so only
                 // one onAdClosed handler exists per ad. That handler both reloads the ad and
                 // starts the activity.
                 mInterstitialAdViral.setAdListener(new AdListener() {
                     public void onAdClosed() {
                         mInterstitialAdViral.loadAd(new AdRequest.Builder().build());
                         startActivity(new Intent(getActivity(), ViralActivity.class));
                     }
                 });
                 break;
             case R.id.lytHealth:
                 if(mInterstitialAdHealths.isLoaded()){
                     mInterstitialAdHealths.show();
                 }else{
                     startActivity(new Intent(getActivity(), HealthActivity.class));
                 }
                 mInterstitialAdHealths.setAdListener(new AdListener() {
                     public void onAdClosed() {
                         mInterstitialAdHealths.loadAd(new AdRequest.Builder().build());
                         startActivity(new Intent(getActivity(), HealthActivity.class));
                     }
                 });
                 break;
             case R.id.lytHealthRemedie:
                 if(mInterstitialAdRemedie.isLoaded()){
                     mInterstitialAdRemedie.show();
                 }else{
                     startActivity(new Intent(getActivity(), HomeRemediesActivity.class));
                 }
                 mInterstitialAdRemedie.setAdListener(new AdListener() {
                     public void onAdClosed() {
                         mInterstitialAdRemedie.loadAd(new AdRequest.Builder().build());
                         startActivity(new Intent(getActivity(), HomeRemediesActivity.class));
                     }
                 });
                 break;
             case R.id.lytEntertainment:
                 if(mInterstitialAdEntertainment.isLoaded()){
                     mInterstitialAdEntertainment.show();
                 }else{
                     startActivity(new Intent(getActivity(), EntertainmentActivity.class));
                 }
                 mInterstitialAdEntertainment.setAdListener(new AdListener() {
                     public void onAdClosed() {
                         mInterstitialAdEntertainment.loadAd(new AdRequest.Builder().build());
                         startActivity(new Intent(getActivity(), EntertainmentActivity.class));
                     }
                 });
                 break;
             case R.id.lytOffers:
                      startActivity(new Intent(getActivity(), OfferActivity.class));
                 break;
             case R.id.lytWebOffers:
                     startActivity(new Intent(getActivity(), WebOfferActivity.class));
                 break;
             case R.id.lytCompletedJob:
                 startActivity(new Intent(getActivity(),JobDoneActivity.class));
                 break;
         }
    }
}
