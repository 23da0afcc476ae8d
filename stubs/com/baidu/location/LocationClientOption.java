// Stand-in for the Baidu location SDK's LocationClientOption: accepts the settings the app makes; the
// stand-in LocationClient reports a single position whatever they are.
package com.baidu.location;

public class LocationClientOption {
	public void setScanSpan(int scanSpan) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}

	public void setEnableSimulateGps(boolean enable) {
	}

	public void setIsNeedLocationDescribe(boolean need) {
	}

	public void setIsNeedLocationPoiList(boolean need) {
	}
}
