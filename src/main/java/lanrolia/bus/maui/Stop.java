/*
 * Carries one timed stop from the database to the results screens as a Parcelable, and sorts stops
 * by time. The copy constructor duplicates all six fields, so changing dest or distance on the
 * copy leaves the original as it was.
 */
package lanrolia.bus.maui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bus stop on one run: where, when (HHMM), on which schedule. FindLocation adds the run's
 * time at the picked location (dest) and the distance in metres from the user.
 */
public class Stop implements Parcelable, Comparable<Stop> {
	int id;
	String location;
	/**
	 * Clock time as an int in HHMM form, so 905 is 9:05. compareTo orders on this number directly,
	 * so 905 sorts before 1010.
	 */
	int time;
	String schedule;
	/**
	 * Holds an HHMM time like time does. It stays 0 until setDest is called.
	 */
	int dest;
	float distance;

	public Stop() {
	}

	public Stop(String location, int time) {
		this.location = location;
		this.time = time;
	}

	public Stop(Stop other) {
		id = other.id;
		location = other.location;
		time = other.time;
		schedule = other.schedule;
		dest = other.dest;
		distance = other.distance;
	}

	public int getID() {
		return id;
	}

	public void setID(int id) {
		this.id = id;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getSchedule() {
		return schedule;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	public int getDest() {
		return dest;
	}

	public void setDest(int dest) {
		this.dest = dest;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	// Stops order by their time, earliest first
	@Override
	public int compareTo(Stop another) {
		// Integer.compare gives the sign without subtracting, so it cannot overflow. Two stops
		// with equal times compare as 0, whatever their locations.
		return Integer.compare(time, another.time);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order must match createFromParcel field for field, or every later field is
		// read into the wrong slot.
		out.writeInt(id);
		out.writeString(location);
		out.writeInt(time);
		out.writeString(schedule);
		out.writeInt(dest);
		out.writeFloat(distance);
	}

	public static final Parcelable.Creator<Stop> CREATOR = new Parcelable.Creator<Stop>() {
		@Override
		public Stop createFromParcel(Parcel in) {
			Stop stop = new Stop();
			stop.id = in.readInt();
			stop.location = in.readString();
			stop.time = in.readInt();
			stop.schedule = in.readString();
			stop.dest = in.readInt();
			stop.distance = in.readFloat();
			return stop;
		}

		@Override
		public Stop[] newArray(int size) {
			return new Stop[size];
		}
	};
}
