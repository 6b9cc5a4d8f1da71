package com.dorvoza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvoza.app.activity.StartActivity;
import com.dorvoza.app.activity.WelComeActivity;
import com.dorvoza.app.util.SystemSettings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartChainTest extends AppTestBase {

	@Test
	public void firstStartRegistersTouristAndOpensWelcome() throws Exception {
		StartActivity start = launch(StartActivity.class);
		waitFor(() -> server.lastCall("si.tourists.create") != null);
		waitFor(() -> SystemSettings.getInstance().getCurrentId(RuntimeEnvironment.getApplication()) > 0);
		advance(3100);
		next(start, WelComeActivity.class);
	}

	@Test
	public void startReachesMain() throws Exception {
		MainActivity main = startToMain();
		System.out.println("CALLS " + server.log);
		System.out.println("TEXTS " + texts(main.getWindow().getDecorView()));
	}
}
