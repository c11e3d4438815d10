package com.daldaro.assets;

import com.daldaro.modals.JobsModal;

import java.util.ArrayList;

/**
 * The offer lists that the home screen's job load fills and the offer screens show.
 */
public class Constants {
    public static ArrayList<JobsModal> listmobileJobList = new ArrayList<>();
    public static ArrayList<JobsModal> listwebJobList = new ArrayList<>();
}
