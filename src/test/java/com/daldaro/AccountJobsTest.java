package com.daldaro;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;

public class AccountJobsTest extends AppTestBase {

    @Test
    public void launcherAsksForTheUserName() throws Exception {
        Activity login = launch();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter User Name", ((EditText) login.findViewById(R.id.edt_user_name)).getError().toString());
    }
}
