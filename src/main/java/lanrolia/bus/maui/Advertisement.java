package lanrolia.bus.maui;

/**
 * The ad shown on a location's results screen: the button's text and link, and a marker text with
 * its position. A location without an ad has empty texts.
 */
public class Advertisement {
	String location;
	String buttonText;
	String buttonUrl;
	String markerText;
	float lattitude;
	float longitude;

	public Advertisement(String location) {
		this(location, "", "", "", 0, 0);
	}

	public Advertisement(String location, String buttonText, String buttonUrl, String markerText, float lattitude, float longitude) {
		this.location = location;
		this.buttonText = buttonText;
		this.buttonUrl = buttonUrl;
		this.markerText = markerText;
		this.lattitude = lattitude;
		this.longitude = longitude;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getButtonText() {
		return buttonText;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public String getButtonUrl() {
		return buttonUrl;
	}

	public void setButtonUrl(String buttonUrl) {
		this.buttonUrl = buttonUrl;
	}

	public String getMarkerText() {
		return markerText;
	}

	public void setMarkerText(String markerText) {
		this.markerText = markerText;
	}

	public float getLattitude() {
		return lattitude;
	}

	public void setLattitude(float lattitude) {
		this.lattitude = lattitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}
}
