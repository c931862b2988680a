// Stand-in for the Facebook Audience Network SDK, an ad service that cannot be had here.
// The test devices are only recorded.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
	static final List<String> testDevices = new ArrayList<>();

	public static void addTestDevice(String id) {
		testDevices.add(id);
	}
}
