package lanrolia.bus.maui;

import java.util.ArrayList;

/**
 * One run of a schedule: its name, the days it runs (letters as in FindLocation.getCurrentDay) and
 * its stops.
 */
public class Route {
	int id;
	String scheduleName;
	String days;
	ArrayList<Stop> stops;

	public Route() {
		stops = new ArrayList<Stop>();
	}

	public Route(ArrayList<Stop> stops) {
		this.stops = stops;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}
}
