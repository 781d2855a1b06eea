/*
 * Holds one named place with its coordinates and district, and lets it travel between screens as a
 * Parcelable: writeToParcel flattens the five fields, and CREATOR rebuilds a new object from them
 * through the empty constructor.
 */
package lanrolia.bus.maui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named place on Maui: x is its latitude, y its longitude, district the area it is listed under.
 */
public class BusLocation implements Parcelable {
	/**
	 * The four-argument constructor does not set this, so it stays 0 until setID is called.
	 */
	int id;
	String name;
	float x;
	float y;
	String district;

	public BusLocation() {
	}

	public BusLocation(String name, float x, float y, String district) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.district = district;
	}

	public int getID() {
		return id;
	}

	public void setID(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Fields are written as int, string, float, float, string, and createFromParcel reads them
		// back in exactly that order, so adding or reordering a field means changing both places.
		out.writeInt(id);
		out.writeString(name);
		out.writeFloat(x);
		out.writeFloat(y);
		out.writeString(district);
	}

	public static final Parcelable.Creator<BusLocation> CREATOR = new Parcelable.Creator<BusLocation>() {
		@Override
		public BusLocation createFromParcel(Parcel in) {
			BusLocation location = new BusLocation();
			location.id = in.readInt();
			location.name = in.readString();
			location.x = in.readFloat();
			location.y = in.readFloat();
			location.district = in.readString();
			return location;
		}

		@Override
		public BusLocation[] newArray(int size) {
			return new BusLocation[size];
		}
	};
}
